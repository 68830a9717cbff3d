// Stand-in for the full-screen (interstitial) ad of the Google Mobile Ads SDK under the obfuscated name the code uses. The stand-in has no ad network:
// a load answers on the main thread that no ad was found, so no ad is ever made.
package c7;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import s6.AdLoadError;
import s6.AdRequestInfo;

public interface RewardedAdHandle {
    static void load(Context context, String unitId, AdRequestInfo request, RewardedLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadFailed(new AdLoadError(3, "No fill.")));
    }

    void show(Activity activity);
}
