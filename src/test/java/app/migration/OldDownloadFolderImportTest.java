package app.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import callbacks.ListCallback;
import downloadui.DownloadTask;
import settings2.AppSettings;

/**
 * The import of the old download folder (API 30+): the folder the user picks in the system
 * picker is moved, file by file, into the download directory, and the offer is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class OldDownloadFolderImportTest {
    static final String AUTHORITY = "com.android.externalstorage.documents";

    /** The primary external storage as the system's document provider shows it ("primary:path"). */
    public static final class StorageProvider extends DocumentsProvider {
        private static File file(String documentId) {
            String path = documentId.substring(documentId.indexOf(':') + 1);
            return path.isEmpty() ? Environment.getExternalStorageDirectory() : new File(Environment.getExternalStorageDirectory(), path);
        }

        private static String id(File file) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String path = file.getAbsolutePath();
            return "primary:" + (path.equals(root) ? "" : path.substring(root.length() + 1));
        }

        private static void row(MatrixCursor cursor, File file) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : cursor.getColumnNames()) {
                switch (column) {
                    case Document.COLUMN_DOCUMENT_ID: row.add(column, id(file)); break;
                    case Document.COLUMN_DISPLAY_NAME: row.add(column, file.getName()); break;
                    case Document.COLUMN_MIME_TYPE: row.add(column, file.isDirectory() ? Document.MIME_TYPE_DIR : "video/mp4"); break;
                    case Document.COLUMN_SIZE: row.add(column, file.length()); break;
                    case Document.COLUMN_LAST_MODIFIED: row.add(column, file.lastModified()); break;
                    default: row.add(column, null);
                }
            }
        }

        private static String[] columns(String[] projection) {
            return projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
                    Document.COLUMN_MIME_TYPE, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if ("android:deleteDocument".equals(method)) {
                deleteDocument(DocumentsContract.getDocumentId((Uri) extras.getParcelable("uri")));
                return new Bundle();
            }
            return super.call(method, arg, extras);
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            return new MatrixCursor(new String[]{DocumentsContract.Root.COLUMN_ROOT_ID});
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
            MatrixCursor cursor = new MatrixCursor(columns(projection));
            if (!file(documentId).exists()) {
                throw new FileNotFoundException(documentId);
            }
            row(cursor, file(documentId));
            return cursor;
        }

        @Override
        public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(columns(projection));
            File[] children = file(parentDocumentId).listFiles();
            if (children != null) {
                for (File child : children) {
                    row(cursor, child);
                }
            }
            return cursor;
        }

        @Override
        public boolean isChildDocument(String parentDocumentId, String documentId) {
            return documentId.startsWith(parentDocumentId);
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public void deleteDocument(String documentId) {
            File target = file(documentId);
            File[] children = target.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDocument(id(child));
                }
            }
            target.delete();
        }
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void pickedOldFolderIsMovedIntoTheDownloadDirectory() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(StorageProvider.class).create(info);

        File old = new File(Environment.getExternalStorageDirectory(), "Video Downloader");
        write(new File(old, "clip.mp4"), "clip");
        write(new File(old, "show/video_segments/video_seg_0.ts"), "segment");
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download/Videos");
        downloads.mkdirs();
        ShadowStatFs.registerStats(downloads, 1000, 1000, 1000);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadTask picker = new DownloadTask(activity, downloads.getAbsolutePath(), new ListCallback(activity), 4);
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Video Downloader");
        // The files' contents as the provider would stream them (without file descriptors).
        for (String path : new String[]{"clip.mp4", "show/video_segments/video_seg_0.ts"}) {
            File file = new File(old, path);
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(
                    DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Video Downloader/" + path),
                    () -> {
                        try {
                            return new java.io.FileInputStream(file);
                        } catch (FileNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    });
        }
        new DirectoryPickerResultHandler(picker).onResult(Activity.RESULT_OK, new Intent().setData(tree));

        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !AppSettings.preferences.getBoolean("cancelledImportOldDownloadDirectoryMsg", false)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("clip", new String(Files.readAllBytes(new File(downloads, "clip.mp4").toPath()), "UTF-8"));
        assertEquals("segment", new String(Files.readAllBytes(new File(downloads, "show/video_segments/video_seg_0.ts").toPath()), "UTF-8"));
        assertFalse(new File(old, "clip.mp4").exists());
        assertFalse(new File(old, "show/video_segments/video_seg_0.ts").exists());
    }
}
