/*
 * A Robolectric test of start-up when the consent form is dismissed. It checks the stored consent
 * status, that no form remains and that ads cannot be requested. It then checks that each
 * interstitial layer logged a no-ad result and that showing one fails.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.main.MasterFragment;
import consent.ConsentManager;
import consent.form.ConsentInformation;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.MasterActivity;

/** Consent, then the ad start-up: the form closes as a user who has not consented, ads start, and the app goes on with no ad. */
@RunWith(RobolectricTestRunner.class)
public class ConsentAdStartupTest {
    /**
     * Scans the DebugLog tag for the named layer's no-ad message. The trailing " (" stops one
     * layer name from matching a longer name that begins with it.
     */
    private static boolean noAd(String layer) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DebugLog")) {
            if (item.msg.contains("no ad for " + layer + " (")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void consentThenAdStartUpWithNoAd() {
        Start.acceptPolicy(false);
        MasterActivity activity = Start.launch(null).get();
        ConsentManager manager = ConsentManager.getInstance();
        // Waits for both the consent dismissal and a_2.a().c before any assertion.
        Start.until(() -> manager.dismissed && com.bumptech.glide.manager.a_2.a().c);
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, manager.consentInfo.getConsentStatus());
        assertTrue(manager.consentForm == null);
        assertFalse(manager.canRequestAds());
        // Once ads have started, each interstitial layer asks the ad service in turn and none gets an
        // ad: nothing is shown and the main screen stays.
        Start.idle();
        assertTrue(noAd("Interstitial_AdMobLayer1") && noAd("Interstitial_AdMob"));
        assertFalse(app.media5.AdManager.getInterstitialAds().show(activity, "test"));
        assertTrue(activity.contentFragment instanceof MasterFragment);
    }
}
