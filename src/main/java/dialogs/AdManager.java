package dialogs;

import android.app.Activity;

/** ads.AdManager under the name the file screens use, with showAd = the interstitial. */
public abstract class AdManager extends ads.AdManager {
    public static void showAd(Activity activity) {
        showInterstitial(activity);
    }
}
