package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static valnonix.apps.vd.activity.SettingsTesting.main;
import static valnonix.apps.vd.activity.SettingsTesting.nested;
import static valnonix.apps.vd.activity.SettingsTesting.open;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.SwitchPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.browser5.ServiceLocator;
import app.migration.MigrationDialogState;
import app.model.DownloadTask;
import settings2.AppSettings;
import valnonix.apps.vd.R;

/**
 * The download folder setting is refused while downloads run (so is a PIN setting change); with
 * none running it asks for the folder; the import of the old download folder opens the folder
 * picker.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFolderSettingTest {
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void downloadFolderAndImport() {
        SettingsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        SettingsActivity.SettingsFragment settings = main(activity);

        ServiceLocator.getSession().add(new DownloadTask("a.mp4", null, AppSettings.getDownloadDirectory()));
        settings.findPref("downloadDirectoryRoot").s(null);
        assertEquals(activity.getString(R.string.cantChangeStorageDialogSummary), message(ShadowDialog.getLatestDialog()));
        assertNull(settings.pendingStoragePreference);

        SwitchPreference pinLock = (SwitchPreference) nested(activity, "pinLockSettings").findPref("pinLockEnable");
        pinLock.s(null);
        assertFalse(pinLock.isChecked());
        assertEquals(activity.getString(R.string.cantChangePinSettingsDialogSummary), message(ShadowDialog.getLatestDialog()));
        activity.onBackPressed();

        ServiceLocator.getSession().downloads.clear();
        settings.findPref("downloadDirectoryRoot").s(null);
        assertNotNull(settings.pendingStoragePreference);
        assertNotNull(ShadowDialog.getLatestDialog());

        MigrationDialogState.preferences.putBoolean("dontShowMigrationInfoDialog", true);
        settings.findPref("importDownloadDirectory").s(null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
    }
}
