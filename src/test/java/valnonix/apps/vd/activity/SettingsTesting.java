/*
 * Test helpers that act as the user on SettingsActivity. Every step that posts work to the main
 * looper ends with idle, so callers can assert right after it.
 */
package valnonix.apps.vd.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceScreen;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import valnonix.apps.vd.R;

/** What the settings tests do as the user: open the screen, open a nested screen, pick a list entry. */
final class SettingsTesting {
    private SettingsTesting() {
    }

    static void idle() {
        // Advances the paused main looper by 200 ms of clock time, so work posted with a delay
        // also runs, not only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static SettingsActivity open(Intent intent) {
        // setup takes the activity through create, start, resume and visible before the looper is
        // idled.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static SettingsActivity.SettingsFragment main(SettingsActivity activity) {
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settingsContentFrame);
    }

    static SettingsActivity.SettingsFragment nested(SettingsActivity activity, String key) {
        activity.showPreferenceScreen((PreferenceScreen) main(activity).findPref(key));
        idle();
        // The nested screen's fragment is found by a tag equal to the preference key, for example
        // "downloadNotificationSettings".
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(key);
    }

    /** Clicks the row and picks the entry at the index in the list dialog. */
    static void pick(ListPreference preference, int index) {
        preference.s(null);
        // The list dialog is taken as whichever AlertDialog was shown last, so no other dialog may
        // open in between.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        idle();
    }

    /** Picks the entry after the current one. */
    static void pickAnother(ListPreference preference) {
        // findIndexOfValue gives -1 when the value matches no entry, so the sum is 0. With q0
        // holding 3 items and the current index at 2, (2 + 1) % 3 also picks 0.
        pick(preference, (preference.findIndexOfValue(preference.getValue()) + 1) % preference.q0.length);
    }
}
