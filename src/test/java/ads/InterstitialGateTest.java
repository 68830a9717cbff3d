/*
 * Runs the app's interstitial chain through AdManager.showWebBrowsingAd with a stub displayer
 * pushed to the front of the layers, so every attempt that gets past the gate lands in the shown
 * list with its source. The gate must refuse while the app is in the background and allow only one
 * showing within the configured interval. Moving the stored last-show time back past that interval
 * must let the next call through. The shown list is the only observed state, filled by the stub
 * and read by the assertions.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.display.AdDisplayer;
import ads.display.GuardedAdDisplayer;
import app.ads.banner.InterstitialLayers;
import app.media5.AdManager;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.application.MyApplication;

/** The interstitial gate: shown only in the foreground, and not within the remote-config gap of the last one. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialGateTest {
    @Test
    public void foregroundOnlyAndNotWithinTheGap() {
        MyApplication app = MyApplication.getInstance();
        ArrayList<String> shown = new ArrayList<>();
        // The app's gate and layers, with a layer in front that has an ad each time (the ad service itself never has one).
        GuardedAdDisplayer gate = (GuardedAdDisplayer) AdManager.getInterstitialAds();
        ((InterstitialLayers) ((GuardedAdDisplayer) gate.next).next).displayers.add(0, new AdDisplayer() {
            public void onResume() {
            }

            public void onPause() {
            }

            // Records the source of each attempt that reaches the front layer and returns true, so
            // no later layer is tried.
            public boolean show(Activity activity, String source) {
                shown.add(source);
                return true;
            }

            public void destroy() {
            }
        });
        long gap = AdConfig.getInterval();
        assertEquals(300L, gap);
        // The browser's place: a page starts loading.
        app.inForeground = false;
        // In the background this call must record nothing.
        AdManager.showWebBrowsingAd(null);
        app.inForeground = true;
        AdManager.showWebBrowsingAd(null);
        // This second foreground call comes within the interval of the first, so the size stays 1.
        AdManager.showWebBrowsingAd(null);
        assertEquals(1, shown.size());
        // Stores a last-show time of now − 300 − 1 seconds (for example 1,000,000 becomes
        // 999,699), one second past the gap. commit writes it before the next call reads it.
        Start.prefs("PrefsTimeGuardedInterstitialDisplayer").edit()
                .putLong("LAST_AD_SHOW_TIME_KEY", System.currentTimeMillis() / 1000L - gap - 1L).commit();
        AdManager.showWebBrowsingAd(null);
        // Exactly two showings, both tagged with the web-browsing source.
        assertEquals("[interstitial_web_browsing, interstitial_web_browsing]", shown.toString());
    }
}
