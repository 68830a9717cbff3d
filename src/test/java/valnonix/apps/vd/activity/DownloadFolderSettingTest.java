/*
 * Walks the settings screen through the download folder's rules and the folder import. While a
 * task is in the download store, both the folder setting and the PIN lock switch bring up a
 * refusal dialog and change nothing. Once the store is emptied, the folder setting leaves a
 * pending storage preference and opens a new dialog. The import then starts a folder-tree picker:
 * the test prepares external storage, registers ExternalStorageDocuments as the picker's provider,
 * hands back a picked folder, and polls until the file has moved.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valnonix.apps.vd.activity.SettingsTesting.main;
import static valnonix.apps.vd.activity.SettingsTesting.nested;
import static valnonix.apps.vd.activity.SettingsTesting.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.preference.SwitchPreference;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.browser5.ServiceLocator;
import app.migration.MigrationDialogState;
import app.model.DownloadTask;
import net.jalvovia.RequestKey;
import settings2.AppSettings;
import valnonix.apps.vd.R;

/**
 * The download folder setting is refused while downloads run (so is a PIN setting change); with
 * none running it asks for the folder. The import of the old download folder opens the folder
 * picker, and the picked old folder's files move into the download folder.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFolderSettingTest {
    /**
     * Reads the text of a dialog's standard message view; a dialog without that view makes this
     * throw NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void downloadFolderAndImport() throws Exception {
        SettingsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        SettingsActivity.SettingsFragment settings = main(activity);

        // One task in the store is enough to trigger the refusal; its folder is the current
        // download directory.
        ServiceLocator.getDownloadStore().add(new DownloadTask("a.mp4", new RequestKey("https://example.org/a.mp4"), AppSettings.getDownloadDirectory()));
        settings.findPref("downloadDirectoryRoot").s(null);
        assertEquals(activity.getString(R.string.cantChangeStorageDialogSummary), message(ShadowDialog.getLatestDialog()));
        // A refusal leaves no storage change pending; the non-null check further down shows the
        // opposite case.
        assertNull(settings.pendingStoragePreference);

        SwitchPreference pinLock = (SwitchPreference) nested(activity, "pinLockSettings").findPref("pinLockEnable");
        pinLock.s(null);
        // The switch stays off, because the refusal keeps the preference from changing.
        assertFalse(pinLock.isChecked());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.cantChangePinSettingsDialogSummary), message(refused));
        activity.onBackPressed();

        // The store's list is emptied directly, so no downloads are running for the next attempt.
        ServiceLocator.getDownloadStore().downloads.clear();
        settings.findPref("downloadDirectoryRoot").s(null);
        assertNotNull(settings.pendingStoragePreference);
        // A new dialog must be up, not the PIN refusal left over from before.
        assertTrue(ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing());

        // The migration info dialog is switched off, so that the picker request is the next
        // activity started.
        MigrationDialogState.preferences.putBoolean("dontShowMigrationInfoDialog", true);
        settings.findPref("importDownloadDirectory").s(null);
        // The picker request is kept so that its result can be fed back against the same intent
        // below.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());

        // The user picks the old download folder: its files come over into the download folder.
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, ExternalStorageDocuments.AUTHORITY);
        new File(AppSettings.getDownloadDirectory()).mkdirs(); // as the main screen's start leaves it
        // Gives the volume above external storage 1000 blocks, all of them free and available, so
        // any free-space query on it gets an answer.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getParentFile(), 1000, 1000, 1000);
        String album = activity.getString(R.string.applicationDefaultAlbumName_Selector);
        File old = new File(Environment.getExternalStorageDirectory(), album);
        old.mkdirs();
        Files.write(new File(old, "clip.mp4").toPath(), new byte[]{1, 2, 3, 4});
        // Document ids take the form volume:path; "primary:" plus the album name is the id that
        // ExternalStorageDocuments maps back to the old folder.
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageDocuments.AUTHORITY, "primary:" + album);
        // The content is registered here because the provider itself answers only rows and
        // deletes; these are the same four bytes as the file on disk.
        shadowOf(activity.getContentResolver()).registerInputStream(
                DocumentsContract.buildDocumentUriUsingTree(tree, "primary:" + album + "/clip.mp4"), new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        File imported = new File(AppSettings.getDownloadDirectory(), "clip.mp4");
        // The move happens asynchronously, so the test polls up to 500 times, 20 ms apart (about
        // ten seconds), running queued work on each round.
        for (int i = 0; i < 500 && !imported.exists(); i++) {
            Thread.sleep(20);
            SettingsTesting.idle();
        }
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(imported.toPath()));
        // The old copy is gone, so the file was moved, not copied, and no toast appeared along the
        // way.
        assertFalse(new File(old, "clip.mp4").exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
