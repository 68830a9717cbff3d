/*
 * A ContentProvider that answers DocumentsContract queries and deletes by mapping document ids
 * straight onto files under external storage. query either lists a folder's children or describes
 * one document, building each row from the file; call handles the delete method; every other
 * operation returns nothing. The import under test reaches it through the tree URI registered for
 * its authority.
 */
package valnonix.apps.vd.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Bundle;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * The system's external storage documents as a picked folder tree reaches them (rows and deletes),
 * answered from the test's storage; a document's content is registered with the content resolver.
 */
public class ExternalStorageDocuments extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    /**
     * Everything after the first colon is taken as a path under external storage:
     * "primary:Album/clip.mp4" gives <storage>/Album/clip.mp4. An id with no colon gives indexOf
     * -1, so the whole id is used as the path.
     */
    private static File file(String documentId) {
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    /**
     * Fills one row in the caller's column order, and any column not handled here stays null.
     * Every entry that is not a folder is reported as video/mp4, whatever its name.
     */
    private static void addRow(MatrixCursor cursor, String[] projection, String id) {
        File file = file(id);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case Document.COLUMN_DOCUMENT_ID: row[i] = id; break;
                case Document.COLUMN_DISPLAY_NAME: row[i] = file.getName(); break;
                case Document.COLUMN_MIME_TYPE: row[i] = file.isDirectory() ? Document.MIME_TYPE_DIR : "video/mp4"; break;
                case Document.COLUMN_SIZE: row[i] = file.length(); break;
                case Document.COLUMN_LAST_MODIFIED: row[i] = file.lastModified(); break;
                default: row[i] = null;
            }
        }
        cursor.addRow(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor's columns are exactly the requested projection, so every row lines up with
        // it.
        MatrixCursor cursor = new MatrixCursor(projection);
        String id = DocumentsContract.getDocumentId(uri);
        // A children URI lists the folder. Each child's id is the parent id plus "/" plus the
        // name, so file() maps it back to the right path.
        if (uri.getPath().endsWith("/children")) {
            String[] names = file(id).list();
            // list() returns null for a missing folder or a plain file, and that yields an empty
            // cursor.
            for (String name : names == null ? new String[0] : names) {
                addRow(cursor, projection, id + "/" + name);
            }
        } else if (file(id).exists()) {
            addRow(cursor, projection, id);
        }
        return cursor;
    }

    /** DocumentsContract.deleteDocument: removes the document's file. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The method name and the "uri" extra match what the framework's deleteDocument sends; any
        // other method is ignored, and an empty Bundle is returned either way.
        if ("android:deleteDocument".equals(method)) {
            file(DocumentsContract.getDocumentId(extras.getParcelable("uri"))).delete();
        }
        return new Bundle();
    }

    @Override
    public boolean onCreate() {
        // There is nothing to load; returning true marks the provider as ready.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
