// Stand-in for the Google Mobile Ads SDK's activity launcher under the obfuscated name the code uses: opens what an ad's overlay points at.
package ads.launch;

import android.app.Activity;

import ads.overlay.LaunchInfo;
import ads.overlay.OverlayListener;

public final class ActivityLauncher {
    /** False when there is nothing to open. */
    public static boolean launch(Activity activity, LaunchInfo info, Object extra, OverlayListener listener) {
        if (info == null || info.intent == null) {
            return false;
        }
        activity.startActivity(info.intent);
        return true;
    }
}
