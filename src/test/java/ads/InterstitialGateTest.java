package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.display.AdDisplayer;
import ads.display.GuardedAdDisplayer;
import app.ads.banner.InterstitialLayers;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.application.MyApplication;

/** The interstitial gate: shown only in the foreground, and not within the remote-config gap of the last one. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialGateTest {
    @Test
    public void foregroundOnlyAndNotWithinTheGap() {
        MyApplication app = MyApplication.getInstance();
        ArrayList<String> shown = new ArrayList<>();
        // A layer that has an ad each time (the ad service itself never has one).
        InterstitialLayers layers = new InterstitialLayers();
        layers.displayers = new ArrayList<>();
        layers.displayers.add(new AdDisplayer() {
            public void onResume() {
            }

            public void onPause() {
            }

            public boolean show(Activity activity, String source) {
                shown.add(source);
                return true;
            }

            public void destroy() {
            }
        });
        long gap = AdConfig.getInterval();
        assertEquals(300L, gap);
        GuardedAdDisplayer gate = new GuardedAdDisplayer(app, new GuardedAdDisplayer(gap, layers));
        app.inForeground = false;
        assertFalse(gate.show(null, "background"));
        app.inForeground = true;
        assertTrue(gate.show(null, "first"));
        assertFalse(gate.show(null, "too soon"));
        Start.prefs("PrefsTimeGuardedInterstitialDisplayer").edit()
                .putLong("LAST_AD_SHOW_TIME_KEY", System.currentTimeMillis() / 1000L - gap - 1L).commit();
        assertTrue(gate.show(null, "after the gap"));
        assertEquals("[first, after the gap]", shown.toString());
    }
}
