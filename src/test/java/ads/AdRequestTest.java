/*
 * A Robolectric test of the npa extra on a built ad request, switching the stored personalisation
 * preference and the consent status between checks.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.NativeAdUnit;
import consent.ConsentManager;
import consent.form.ConsentInformation;
import n6.DisplayOptions;
import settings2.AppSettings;

/** An ad request asks for non-personalised ads when the user turned personalisation off and consent was answered. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {
    static String npa() {
        // Builds a fresh request on each call, so every assertion sees the preference and consent
        // state current at that moment.
        return new DisplayOptions("d", new NativeAdUnit(0, 0), "placement", 25).buildRequest().extras.getString("npa");
    }

    @Test
    public void nonPersonalisedOnlyWhenTheUserSaysSo() {
        ConsentInformation info = consentsdk.ConsentSdk.forContext(valnonix.apps.vd.application.MyApplication.getInstance()).provider.createInfo();
        info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        AppSettings.preferences.putBoolean2("userConsentSettingsPersonalizeAds", true);
        // With consent OBTAINED and personalisation on, the request carries no npa extra; turning
        // personalisation off adds "1".
        assertEquals(null, npa());
        AppSettings.preferences.putBoolean2("userConsentSettingsPersonalizeAds", false);
        assertEquals("1", npa());
        // Without a consent answer the app adds no extra of its own: the consent service governs.
        info.setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        // Confirms the consent manager refuses ads before checking that npa is absent again.
        assertFalse(ConsentManager.getInstance().canRequestAds());
        assertEquals(null, npa());
    }
}
