/*
 * Builds a database update for one download part, matched by its id and partId, that writes only
 * chunkStart, chunkPos and downloaded.
 */
package app.browser5;

import android.content.ContentValues;

import app.database.ops.UpdateOperation;
import app.model.DownloadPart;

public final class DownloadPartUpdate extends UpdateOperation {
    public DownloadPartUpdate(DownloadPart downloadPart) {
        super("t", "download_parts", "id=? AND partId=?", new long[]{downloadPart.id, downloadPart.partId},
                valuesOf(downloadPart));
    }

    public DownloadPartUpdate(String uid, String table, String whereClause, long[] params, ContentValues values) {
        super(uid, table, whereClause, params, values);
    }

    /**
     * The capacity of 3 matches the three columns put below; the other DownloadPart fields are not
     * included.
     */
    private static ContentValues valuesOf(DownloadPart downloadPart) {
        ContentValues values = new ContentValues(3);
        values.put("chunkStart", downloadPart.chunkStart);
        values.put("chunkPos", downloadPart.chunkPos);
        values.put("downloaded", downloadPart.downloaded);
        return values;
    }
}
