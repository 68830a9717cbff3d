package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valnonix.apps.vd.activity.SettingsTesting.main;
import static valnonix.apps.vd.activity.SettingsTesting.nested;
import static valnonix.apps.vd.activity.SettingsTesting.open;
import static valnonix.apps.vd.activity.SettingsTesting.pick;
import static valnonix.apps.vd.activity.SettingsTesting.pickAnother;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.browser5.ServiceLocator;
import settings2.AppSettings;

/**
 * The settings screen: the preferences the code reads are shown, and each change is applied as
 * SettingsActivity.onSharedPreferenceChanged says (theme, history size, download settings handed to
 * DownloadService).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Test
    public void showsSettingsAndAppliesChanges() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity activity = open(new Intent(app, SettingsActivity.class));
        SettingsActivity.SettingsFragment settings = main(activity);
        assertEquals(AppSettings.getDownloadDirectory(), settings.findPref("downloadDirectoryRoot").getSummary().toString());
        assertTrue(settings.findPref("userConsentSettingsAllowStatistics").isVisible());
        assertTrue(settings.findPref("downloadStreamUnavailabilityTimeout") != null);

        ListPreference theme = (ListPreference) settings.findPref("appTheme");
        pick(theme, 2);
        assertEquals("Dark", theme.getSummary().toString());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        pick((ListPreference) settings.findPref("browserHistorySize"), 1);
        assertEquals(50, ServiceLocator.getSettings().history.count);

        pickAnother((ListPreference) settings.findPref("downloadInterface"));
        Intent sent = shadowOf(app).getNextStartedService();
        assertNotNull(sent);
        assertEquals("DOWNLOAD_CONNECTIVITY_NEW_SETTINGS_IND", sent.getAction());
        assertEquals(DownloadService.class.getName(), sent.getComponent().getClassName());

        pickAnother((ListPreference) settings.findPref("downloadBatteryThreshold"));
        assertEquals("DOWNLOAD_BATTERY_NEW_SETTINGS_IND", shadowOf(app).getNextStartedService().getAction());

        nested(activity, "downloadNotificationSettings").findPref("downloadVibrateOnFinish").s(null);
        assertEquals("DOWNLOAD_NOTIFICATIONS_NEW_SETTINGS_IND", shadowOf(app).getNextStartedService().getAction());
    }
}
