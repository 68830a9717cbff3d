/*
 * Builds UpdateOperation instances that update one row, each constructor choosing a tag, a table
 * and the ContentValues to write. Bookmark and shortcut rows take their full values from mapper
 * helpers. Download rows get one of three partial value sets: status fields, the downloaded count
 * with an optional recording time, or a single progress column picked by a type code.
 */
package app.browser5;

import android.content.ContentValues;

import app.bookmarks2.Bookmark;
import app.bookmarks2.ShortcutItem;
import app.database.ops.UpdateOperation;
import app.ui.ColorAttributes;
import mapping.BookmarkMapper;

public final class DownloadUpdateRequest extends UpdateOperation {
    public DownloadUpdateRequest(Bookmark bookmark) {
        super("g", "bookmark", bookmark.id, BookmarkMapper.toContentValues(bookmark));
    }

    public DownloadUpdateRequest(ShortcutItem shortcutItem) {
        super("m", "shortcut", shortcutItem.key, ColorAttributes.shortcutValues(shortcutItem));
    }

    /**
     * Writes status, sub_status and aux_error_info together to the download row with this id.
     */
    public DownloadUpdateRequest(int status, String errorInfo, int subStatus, long id) {
        super(DownloadUpdateRequest.class.getSimpleName(), "download", id, statusValues(status, subStatus, errorInfo));
    }

    public DownloadUpdateRequest(long id, long downloaded, long timeRecorded) {
        super(DownloadUpdateRequest.class.getSimpleName(), "download", id, downloadedValues(downloaded, timeRecorded));
    }

    public DownloadUpdateRequest(int type, long id, long value) {
        super(DownloadUpdateRequest.class.getSimpleName(), "download", id, progressValues(type, value));
    }

    private static ContentValues statusValues(int status, int subStatus, String errorInfo) {
        ContentValues contentValues = new ContentValues(3);
        contentValues.put("status", Integer.valueOf(status));
        contentValues.put("sub_status", Integer.valueOf(subStatus));
        contentValues.put("aux_error_info", errorInfo);
        return contentValues;
    }

    private static ContentValues downloadedValues(long downloaded, long timeRecorded) {
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("downloaded", Long.valueOf(downloaded));
        // A value of -1 means no time was given, so time_recorded keeps its stored value and only
        // downloaded changes.
        if (timeRecorded != -1) {
            contentValues.put("time_recorded", Long.valueOf(timeRecorded));
        }
        return contentValues;
    }

    private static ContentValues progressValues(int type, long value) {
        ContentValues contentValues = new ContentValues(1);
        // Type 6 goes to downloaded, 8 goes to size, and any other type goes to aux_progress. For
        // example, type 8 with value 2048 sets size to 2048, and type 3 with value 50 sets
        // aux_progress to 50.
        if (type == 6) {
            contentValues.put("downloaded", Long.valueOf(value));
        } else if (type == 8) {
            contentValues.put("size", Long.valueOf(value));
        } else {
            contentValues.put("aux_progress", Long.valueOf(value));
        }
        return contentValues;
    }

    /**
     * Passes an explicit tag, table and values straight to UpdateOperation, matching the row by
     * long id; the next constructor matches by string key instead.
     */
    public DownloadUpdateRequest(String tag, String table, long id, ContentValues contentValues) {
        super(tag, table, id, contentValues);
    }

    public DownloadUpdateRequest(String tag, String table, String key, ContentValues contentValues) {
        super(tag, table, key, contentValues);
    }
}
