/*
 * Checks the two notices MasterActivity can show at start: a battery-optimisation problem dialog
 * and a new-app dialog fed from a local HTTP server. Preferences are written before launch so that
 * both notices are due. The battery dialog is answered first; the test then waits for the server's
 * answer to land in preferences before looking for the new-app dialog, and launches a second time
 * if the first start did not show it. The dialog helper finds a shown dialog by its title text.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.LocalServer;
import valnonix.apps.vd.activity.MasterActivity;

/** Start-up notices: the battery-optimisation problem (with "don't show again") and the new app. */
@RunWith(RobolectricTestRunner.class)
public class StartupNoticesTest {
    /**
     * Returns the first dialog that is still showing and contains the activity's title string
     * anywhere in its view tree, or null. ShadowDialog keeps every dialog shown so far, so the
     * isShowing check skips ones already dismissed. Matching on the title text rather than the
     * class works for any dialog type.
     */
    static Dialog dialog(MasterActivity activity, int title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Start.find(dialog.getWindow().getDecorView(), activity.getString(title)) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void batteryAndNewAppNotices() throws Exception {
        // The new-app check asks the server the setting names; its answer is kept for the dialog.
        LocalServer server = new LocalServer().serve("/newapp", "text/plain", "deadbeef market://details?id=valnonix.apps.other\n");
        // The check URL points at the local server, so its request can be checked afterwards
        // through server.requests.
        Start.prefs("NewAppNotification").edit().putString("NEW_APP_CHECK_URL_KEY", server.url("/newapp")).commit();
        // Recorded as a past problem, so that the battery dialog is due at this start.
        Start.prefs("downloadProblemDialogStateSettings").edit().putBoolean("hadBackgroundDownloadBatteryOptimizationProblem", true).commit();
        // Accepted beforehand, so the launch goes past the policy screen.
        Start.acceptPolicy(false);
        MasterActivity activity = Start.launch(null).get();
        Dialog battery = dialog(activity, R.string.backgroundDownloadBatteryOptimizationProblemDialogTitle);
        assertNotNull(battery);
        ((CompoundButton) battery.findViewById(R.id.dontShowAgainCheckBox)).setChecked(true);
        Start.find(battery.getWindow().getDecorView(), activity.getString(R.string.backgroundDownloadBatteryOptimizationProblemDialogOpenSettingsButton)).performClick();
        Start.idle();
        // getNextStartedActivity takes the oldest started intent off Robolectric's queue, so the
        // battery settings screen must be the first thing started after the click.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertTrue(Start.prefs("downloadProblemDialogStateSettings").getBoolean("dontShowBackgroundBatteryOptimizationDialog", false));

        // The answer comes in on its own timing, so the test waits on the stored NEW_APP_URL_KEY
        // instead of assuming it is already there.
        Start.until(() -> Start.prefs("NewAppNotification").contains("NEW_APP_URL_KEY"));
        // The first request the server saw was for exactly this path.
        assertEquals("/newapp", server.requests.get(0));
        // Shown by this start if the answer came in time, else by the next one.
        Dialog newApp = dialog(activity, R.string.newAppAvailableDialogTitle);
        // If this start missed the answer, a second launch finds the stored answer and is expected
        // to show the dialog.
        if (newApp == null) {
            activity = Start.launch(null).get();
            newApp = dialog(activity, R.string.newAppAvailableDialogTitle);
        }
        assertNotNull(newApp);
        Start.find(newApp.getWindow().getDecorView(), activity.getString(R.string.newAppAvailableDialogPositiveButton)).performClick();
        Start.idle();
        // The part of the server's answer line after the space is the address that the positive
        // button opens.
        assertEquals("market://details?id=valnonix.apps.other", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }
}
