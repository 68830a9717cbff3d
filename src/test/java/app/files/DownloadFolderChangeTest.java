/*
 * Adds a second storage root, opens the settings screen, and picks that storage for the download
 * folder. It then follows an existing download as it moves there. The move is held until the
 * storage permission result arrives and finishes in the background, so the test polls for the
 * moved file rather than idling once.
 */
package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import components.AppComponents;
import settings2.AppSettings;
import storage.StorageRoots;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.SettingsActivity;

/**
 * The download folder changed in the settings to another storage: once the storage permission is
 * granted, the files already downloaded move into the new folder in the background. (Refused while
 * downloads run: DownloadFolderSettingTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFolderChangeTest {
    @Test
    public void downloadsMoveToThePickedStorage() throws Exception {
        File dir = FilesScreen.downloads();
        FilesScreen.write(dir, "clip.mp4", 10);
        // A second storage (an SD card) as the storage roots list it.
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sdcard");
        card.mkdirs();
        ((StorageRoots) AppComponents.getInstance().storage).rootCandidates.add(card.getAbsolutePath());
        // ShadowStatFs gives the folder block counts, so it has space figures when the storages
        // are listed.
        ShadowStatFs.registerStats(card, 1000, 1000, 1000);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        Start.idle();

        ((SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settingsContentFrame))
                .findPref("downloadDirectoryRoot").s(null);
        // The dialog shown by the download-folder preference is the latest one, and second_storage
        // selects the added folder.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.second_storage).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download keeps its name under a "Video Downloader" folder on the new storage.
        File moved = new File(card, "Video Downloader/clip.mp4");
        // The move waits for the storage permission, and goes on once it is granted.
        Start.idle();
        // The only effect so far is the storage permission request; the file has not moved.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(moved.exists());
        // Granting in the shadow lets later permission checks pass; the result callback then
        // resumes the move, where 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(501, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        Start.until(moved::isFile);
        // The download directory setting now names the new folder, the size is unchanged, and the
        // old file is gone, so the file moved rather than being copied.
        assertEquals(moved.getParent(), AppSettings.getDownloadDirectory());
        assertEquals(10, moved.length());
        assertFalse(new File(dir, "clip.mp4").exists());
    }
}
