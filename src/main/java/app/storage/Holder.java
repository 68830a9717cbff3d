/*
 * Wraps one document URI and answers each property with a fresh single-column query to the
 * document provider, so nothing is cached and every getter reflects the provider's current answer.
 * query turns every failure into null, and each getter maps null to a neutral value: a null name,
 * not a directory, not ready, or 0 for length and time. getChildren lists the child ids under the
 * same tree URI and wraps each one as a new Holder that shares this context.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import java.util.ArrayList;

/**
 * A document of a folder tree the user picked (the old download folder): its name, size, date
 * and, for a folder, its children, read from the document provider (API 26+ queries; the import
 * runs from API 30).
 */
public final class Holder extends ColorAttributes {
    public final Context context;
    public final Uri uri;

    public Holder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * Returns the first row's value as a Long for an integer column and as a String otherwise. A
     * null cursor, no row, an SQL NULL or a RuntimeException from the provider all give null.
     */
    private Object query(String column) {
        // The Bundle cast picks the query overload that takes query arguments and a cancellation
        // signal; try-with-resources closes the cursor on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, (Bundle) null, null)) {
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            return cursor.getType(0) == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(0) : cursor.getString(0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getName() {
        Object name = query(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
        return name == null ? null : name.toString();
    }

    @Override
    public boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(query(DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    @Override
    public boolean isReady() {
        return query(DocumentsContract.Document.COLUMN_DOCUMENT_ID) != null;
    }

    @Override
    public long getLength() {
        Object size = query(DocumentsContract.Document.COLUMN_SIZE);
        // A size the provider stores as text or leaves missing gives 0, the same as an empty file.
        return size instanceof Long ? (Long) size : 0;
    }

    @Override
    public long getLastModified() {
        Object time = query(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
        return time instanceof Long ? (Long) time : 0;
    }

    @Override
    public ColorAttributes[] getChildren() {
        ArrayList<Holder> children = new ArrayList<>();
        // Children are listed relative to this document's id inside the granted tree, and each
        // child URI is built under that tree too, so the same grant covers it.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        try (Cursor cursor = context.getContentResolver().query(childrenUri,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, (Bundle) null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                children.add(new Holder(context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0))));
            }
        } catch (RuntimeException e) {
            // A failure partway through drops the children already read and returns an empty
            // array.
            return new ColorAttributes[0];
        }
        return children.toArray(new ColorAttributes[0]);
    }
}
