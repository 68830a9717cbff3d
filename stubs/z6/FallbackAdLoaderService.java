// Stand-in for the ad loading service of the Google Mobile Ads SDK under the obfuscated name the code uses. The stand-in has no ad network: each load
// answers its listener, on the main thread, that no ad was found.
package z6;

import android.os.Handler;
import android.os.Looper;

import s6.State;

public final class FallbackAdLoaderService {
    public final AdListenerAdapter listener;

    public FallbackAdLoaderService() {
        this(null);
    }

    public FallbackAdLoaderService(AdListenerAdapter listener) {
        this.listener = listener;
    }

    final void noFill() {
        if (this.listener != null) {
            // Always reports no fill (code 3), where the real SDK reports the actual load result.
            new Handler(Looper.getMainLooper()).post(() -> this.listener.onAdFailedToLoad(new State(3, "No fill.")));
        }
    }
}
