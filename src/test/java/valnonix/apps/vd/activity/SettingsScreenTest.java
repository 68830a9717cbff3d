/*
 * Opens SettingsActivity in Robolectric and drives its preferences through SettingsTesting. Each
 * change is then checked where it lands: the history manager's count, the tab manager's map, the
 * service intents recorded by the shadow application, or AppCompat's default night mode. Every
 * download step sends one intent, which is read back with sent. Because sent drains the recorded
 * queue, each check only sees intents started after the previous one.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import androidx.preference.SwitchPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bookmarks2.IconEntry;
import app.browser5.ServiceLocator;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import settings2.AppSettings;

/**
 * The settings screen: the preferences the code reads are shown, and each change is applied as
 * SettingsActivity.onSharedPreferenceChanged says (theme, history size, saved tabs, download
 * settings handed to DownloadService; the gallery scan is asked for below Android 11 only).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /** The service intent with the action, among those started since the last look. */
    private static Intent sent(Application app, String action) {
        // Each getNextStartedService call removes the intent it returns, so intents with other
        // actions are dropped here and a later call cannot see them.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        // Null when the queue runs out with no match; the callers assert that a match was found.
        return null;
    }

    @Test
    public void showsSettingsAndAppliesChanges() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity activity = open(new Intent(app, SettingsActivity.class));
        SettingsActivity.SettingsFragment settings = main(activity);
        assertEquals(AppSettings.getDownloadDirectory(), settings.findPref("downloadDirectoryRoot").getSummary().toString());
        assertTrue(settings.findPref("userConsentSettingsAllowStatistics").isVisible());
        assertTrue(settings.findPref("downloadStreamUnavailabilityTimeout") != null);

        // Entry index 1 of this list is expected to set the history limit to 50.
        pick((ListPreference) settings.findPref("browserHistorySize"), 1);
        assertEquals(50, ServiceLocator.getHistoryManager().history.count);

        // Entry 7 gives the switch something to clear. It must still be present after the block
        // below, whatever state the switch started in.
        ServiceLocator.getTabManager().tabsById.put(7, new IconEntry(7, "https://example.org/", "Example", true, false));
        SwitchPreference saveTabs = (SwitchPreference) settings.findPref("browserSaveTabs");
        if (!saveTabs.isChecked()) {
            saveTabs.s(null);
        }
        assertFalse(ServiceLocator.getTabManager().tabsById.isEmpty());
        // With the switch in the state the block above leaves it, this second change must leave
        // the tab map empty.
        saveTabs.s(null);
        assertTrue(ServiceLocator.getTabManager().tabsById.isEmpty());

        // pickAnother always moves off the stored value, so the preference really changes and the
        // change handling runs.
        pickAnother((ListPreference) settings.findPref("downloadInterface"));
        Intent connectivity = sent(app, "DOWNLOAD_CONNECTIVITY_NEW_SETTINGS_IND");
        assertNotNull(connectivity);
        assertEquals(DownloadService.class.getName(), connectivity.getComponent().getClassName());

        pickAnother((ListPreference) settings.findPref("downloadBatteryThreshold"));
        assertNotNull(sent(app, "DOWNLOAD_BATTERY_NEW_SETTINGS_IND"));

        // The vibrate switch lives on the nested notification screen, not the main one, so it is
        // looked up in the fragment that nested opens.
        nested(activity, "downloadNotificationSettings").findPref("downloadVibrateOnFinish").s(null);
        assertNotNull(sent(app, "DOWNLOAD_NOTIFICATIONS_NEW_SETTINGS_IND"));

        // The theme last: a night mode change recreates the open screens.
        ListPreference theme = (ListPreference) settings.findPref("appTheme");
        pick(theme, 2);
        assertEquals("Dark", theme.getSummary().toString());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
