package ec;

import android.app.Activity;

import ads.display.AdDisplayer;

/** The browser's interstitial ad calls: the web-browsing interstitial and its displayer. */
public abstract class AdManager extends app.media5.AdManager {
    /** Shows the web-browsing interstitial when its gate and the configured locations allow it. */
    public static void showAd(Activity activity) {
        showWebBrowsingAd(activity);
    }

    public static AdDisplayer getDisplayer() {
        return getInterstitialAds();
    }
}
