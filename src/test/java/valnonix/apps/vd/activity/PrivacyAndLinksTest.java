/*
 * Checks the settings entries that open other screens or apps, and the privacy entries whose
 * visibility depends on consent state. The first part reads each started intent off the
 * application's queue right after s(null) on that entry. The second part launches the main
 * activity so that ConsentManager runs its flow and waits until it is dismissed. It then reopens
 * settings twice on the same ConsentInformation: first with consent REQUIRED, then after forcing
 * NOT_REQUIRED.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valnonix.apps.vd.activity.SettingsTesting.idle;
import static valnonix.apps.vd.activity.SettingsTesting.main;
import static valnonix.apps.vd.activity.SettingsTesting.open;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.SwitchPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import b8.ConsentComponents;
import common.FormManager;
import consent.ConsentManager;
import consent.form.ConsentInformation;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsActivity;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;

/**
 * The privacy controls of the settings screen (personalized ads refused with an explanation, the
 * consent form offered again where consent applies) and the entries that open other screens or
 * apps.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAndLinksTest {
    @Test
    public void privacyControlsAndLinks() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The page URL given to settings is passed on to feedback; the ad-block screen gets an
        // empty string instead.
        SettingsActivity.SettingsFragment settings = main(open(new Intent(app, SettingsActivity.class).putExtra("current_page_url", "https://example.org/v")));

        settings.findPref("sendFeedBack").s(null);
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("https://example.org/v", feedback.getStringExtra("current_page_url"));
        settings.findPref("browserAdBlockSettings").s(null);
        Intent adBlock = shadowOf(app).getNextStartedActivity();
        assertEquals(AdBlockSettingsActivity.class.getName(), adBlock.getComponent().getClassName());
        assertEquals("", adBlock.getStringExtra("CURRENT_PAGE_URL_PARAM"));
        settings.findPref("privacyPolicy").s(null);
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy link names Chrome's package explicitly.
        assertEquals("com.android.chrome", policy.getPackage());
        settings.findPref("downloadNotificationSettings26").s(null);
        Intent notifications = shadowOf(app).getNextStartedActivity();
        // Notification settings open for this package through the platform's app-notification
        // action and package extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        assertEquals(app.getPackageName(), notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
        settings.findPref("removeAds").s(null);
        // Only the market scheme is checked, not the exact listing.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://"));

        // After the start's consent flow, where consent applies the form is offered again: the
        // first click loads it, the next shows it; the stand-in form closes as a user who has not
        // consented, so the entry stays offered.
        Start.acceptPolicy(false);
        Start.launch(null);
        ConsentManager manager = ConsentManager.getInstance();
        // The consent flow ends on its own timing, so the test waits for the manager's dismissed
        // flag before reading consentInfo.
        Start.until(() -> manager.dismissed);
        ConsentInformation info = manager.consentInfo;
        settings = main(open(new Intent(app, SettingsActivity.class)));
        // With consent REQUIRED, the app's own personalize switch is hidden and the change-consent
        // entry is shown.
        assertFalse(settings.findPref("userConsentSettingsPersonalizeAds").isVisible());
        assertTrue(settings.findPref("userConsentSettingsChangeConsent").isVisible());
        settings.findPref("userConsentSettingsChangeConsent").s(null);
        FormManager forms = (FormManager) ConsentComponents.get(app).formManager.get();
        // The form loads asynchronously; the test polls up to 500 times at 20 ms, idling each
        // round, until loadedForm holds a form.
        for (int i = 0; i < 500 && forms.loadedForm.get() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(forms.loadedForm.get());
        // With a form loaded, a second s(null) shows it. After it closes, the status is still
        // REQUIRED, no update is in progress, and the entry stays visible.
        settings.findPref("userConsentSettingsChangeConsent").s(null);
        idle();
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, info.getConsentStatus());
        assertFalse(info.updating);
        assertTrue(settings.findPref("userConsentSettingsChangeConsent").isVisible());

        // Where no consent form applies, the app's own switch is shown, and a change is explained
        // but not taken.
        info.setConsentStatus(ConsentInformation.ConsentStatus.NOT_REQUIRED);
        settings = main(open(new Intent(app, SettingsActivity.class)));
        SwitchPreference personalize = (SwitchPreference) settings.findPref("userConsentSettingsPersonalizeAds");
        assertTrue(personalize.isVisible());
        boolean before = personalize.isChecked();
        personalize.s(null);
        // Comparing against the value read before covers either starting state: the switch keeps
        // its value, and a dialog explains why.
        assertEquals(before, personalize.isChecked());
        assertEquals(app.getString(R.string.userConsentSettingsPersonalizeAdsDialogSummary),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
