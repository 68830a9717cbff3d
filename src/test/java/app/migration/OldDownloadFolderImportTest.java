/*
 * Walks the old-folder import end to end on API 30+. Files are written into the old folder on
 * external storage, and the files screen shows the banner. The info dialog's OK starts the system
 * folder picker, and the test plays back the picker's result. Each picked document's stream is
 * registered on the shadow content resolver first, so the app can read the old files through
 * content URIs.
 */
package app.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import app.files.FilesScreen;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.ExternalStorageDocuments;

/**
 * The import of the old download folder (API 30+) from the files screen: its banner, the info
 * dialog, the system folder picker; the picked folder is moved, file by file and with its
 * sub-folders, into the download directory, and the banner is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class OldDownloadFolderImportTest {
    private static void write(File file, String text) throws Exception {
        // Creates missing parent folders first, so nested paths such as show/video_segments are
        // written in one call.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void bannerPicksTheOldFolderAndMovesItIntoTheDownloadDirectory() throws Exception {
        File old = new File(Environment.getExternalStorageDirectory(), "Video Downloader");
        write(new File(old, "clip.mp4"), "clip");
        write(new File(old, "show/video_segments/video_seg_0.ts"), "segment");
        File downloads = FilesScreen.downloads();
        ShadowStatFs.registerStats(downloads, 1000, 1000, 1000);
        // Registers the app's documents provider under its authority so document URIs built from
        // it resolve in the test.
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, ExternalStorageDocuments.AUTHORITY);
        FilesScreen screen = FilesScreen.open();

        ViewGroup banner = screen.folder().rootView.findViewById(R.id.migrationMessageContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(screen.activity.getString(R.string.oldDownloadDirectoryDetectedMsg), ((TextView) banner.findViewById(R.id.msg)).getText().toString());
        banner.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle();
        // The picker was started for a result, so its intent comes from that record and is later
        // handed back through receiveResult.
        Intent picker = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());

        // The tree's document id names the old folder on the primary volume, matching where the
        // files were written.
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageDocuments.AUTHORITY, "primary:Video Downloader");
        // The files' contents as the provider streams them.
        for (String path : new String[]{"clip.mp4", "show/video_segments/video_seg_0.ts"}) {
            File file = new File(old, path);
            shadowOf(screen.activity.getContentResolver()).registerInputStreamSupplier(
                    DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Video Downloader/" + path), () -> {
                        try {
                            return new FileInputStream(file);
                        } catch (FileNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    });
        }
        shadowOf(screen.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        // Waiting for the banner to hide is how the test knows the import has finished before it
        // checks the disk.
        Start.until(() -> banner.getVisibility() == View.GONE);
        assertEquals("clip", new String(Files.readAllBytes(new File(downloads, "clip.mp4").toPath()), "UTF-8"));
        assertEquals("segment", new String(Files.readAllBytes(new File(downloads, "show/video_segments/video_seg_0.ts").toPath()), "UTF-8"));
        // The originals are gone, so the import moved the files rather than copied them.
        assertFalse(new File(old, "clip.mp4").exists());
        assertFalse(new File(old, "show/video_segments/video_seg_0.ts").exists());
    }
}
