/*
 * Applies one queued bookmark change to the database, choosing the branch by the action code the
 * caller passed. One branch deletes the row and its stored icon file; the other saves the icon and
 * then updates the row.
 */
package app.browser5;

import android.database.sqlite.SQLiteDatabase;

import app.bookmarks2.Bookmark;
import app.db.queue.DbOperation;
import app.screenshot.BitmapFileStore;
import text.StringUtils;

public final class BookmarkChangeTask implements DbOperation {
    public final int action;
    public final Bookmark bookmark;

    public BookmarkChangeTask(Bookmark bookmark, int action) {
        this.action = action;
        this.bookmark = bookmark;
    }

    @Override // app.db.queue.DbOperation
    public final void execute(SQLiteDatabase database) {
        Bookmark bookmark = this.bookmark;
        // Action 0 deletes the bookmark; any other action stores its icon and updates the row.
        switch (this.action) {
            case 0: {
                database.delete("bookmark", "id=?", new String[]{Long.toString(bookmark.id)});
                String str = bookmark.subtitle;
                // The subtitle serves as the icon's file key, so the stored bitmap is removed only
                // when a key was recorded.
                if (StringUtils.isNonEmpty(str)) {
                    BitmapFileStore.deleteBitmap(str);
                }
                return;
            }
            default:
                if (StringUtils.isNonEmpty(bookmark.subtitle)) {
                    BitmapFileStore.saveBitmap(bookmark.icon, bookmark.subtitle);
                }
                // Updates the row matching bookmark.id with the values BookmarkMapper builds from
                // the bookmark.
                new DownloadUpdateRequest(bookmark).execute(database);
                return;
        }
    }
}
