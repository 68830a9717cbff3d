/*
 * Converts a bookmark into the five columns of its stored row.
 */
package mapping;

import android.content.ContentValues;

import app.bookmarks2.Bookmark;

/**
 * The columns of a bookmark row.
 */
public abstract class BookmarkMapper {
    public static ContentValues toContentValues(Bookmark bookmark) {
        ContentValues values = new ContentValues(5);
        values.put("id", bookmark.id);
        values.put("name", bookmark.title);
        values.put("url", bookmark.url);
        // The column names differ from the field names: subtitle is stored as iconFileName and
        // flags as orderNumber.
        values.put("iconFileName", bookmark.subtitle);
        values.put("orderNumber", bookmark.flags);
        return values;
    }
}
