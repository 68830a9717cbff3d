/*
 * Sets up a name clash on the test's external storage: an old folder holding clip.mp4, and a
 * folder with that same name in the download directory. It then walks the migration from the files
 * screen's banner, through the confirm dialog and the folder picker, to the error toast. The wait
 * ends on either a toast or a hidden banner, so a migration that finishes without a toast still
 * stops the wait and then fails the toast assertion.
 */
package app.migration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import app.files.FilesScreen;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.ExternalStorageDocuments;

/**
 * The import of the old download folder when a file's name is taken in the download directory by a
 * folder: the import reports the error and the file stays in the old folder.
 */
@RunWith(RobolectricTestRunner.class)
public class OldDownloadFolderNameClashTest {
    @Test
    public void aFileWhoseNameIsTakenStaysInTheOldFolder() throws Exception {
        File old = new File(Environment.getExternalStorageDirectory(), "Video Downloader");
        old.mkdirs();
        Files.write(new File(old, "clip.mp4").toPath(), "clip".getBytes("UTF-8"));
        File downloads = FilesScreen.downloads();
        // mkdirs makes clip.mp4 a directory here, so the name the import would move the file to is
        // already held by a folder.
        new File(downloads, "clip.mp4").mkdirs();
        // Gives StatFs on the download directory 1000 total, free and available blocks, so queries
        // there return those counts.
        ShadowStatFs.registerStats(downloads, 1000, 1000, 1000);
        // Registers the documents provider under its authority, so the tree URI handed back from
        // the picker resolves to it.
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, ExternalStorageDocuments.AUTHORITY);
        FilesScreen screen = FilesScreen.open();

        ViewGroup banner = screen.folder().rootView.findViewById(R.id.migrationMessageContainer);
        banner.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle();
        // The confirm button starts the folder picker for a result; its intent is needed to
        // deliver the result back to the activity.
        Intent picker = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
        // The old folder's tree URI on the primary volume, in the form the picker hands back.
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageDocuments.AUTHORITY, "primary:Video Downloader");
        // Serves clip.mp4's content when the import opens that document URI inside the tree; the
        // bytes match what was written to disk.
        shadowOf(screen.activity.getContentResolver()).registerInputStreamSupplier(
                DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Video Downloader/clip.mp4"),
                () -> new ByteArrayInputStream("clip".getBytes()));
        shadowOf(screen.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        Start.until(() -> ShadowToast.getLatestToast() != null || banner.getVisibility() == View.GONE);

        assertEquals(screen.activity.getString(R.string.unknownFileErrorMsg), ShadowToast.getTextOfLatestToast());
        // The old copy still holds its original four bytes, so the failed import neither moved nor
        // truncated it.
        assertEquals("clip", new String(Files.readAllBytes(new File(old, "clip.mp4").toPath()), "UTF-8"));
    }
}
