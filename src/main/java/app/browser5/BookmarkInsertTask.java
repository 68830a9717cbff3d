/*
 * Inserts one bookmark row. The icon is saved under the subtitle as its file key only when the
 * insert succeeds and the bookmark has a subtitle.
 */
package app.browser5;

import android.database.sqlite.SQLiteDatabase;

import app.bookmarks2.Bookmark;
import app.db.queue.DbOperation;
import app.screenshot.BitmapFileStore;
import app.stream.StreamResolver;
import mapping.BookmarkMapper;
import text.StringUtils;

public final class BookmarkInsertTask implements DbOperation {
    public final Bookmark bookmark;

    public BookmarkInsertTask(Bookmark bookmark) {
        this.bookmark = bookmark;
    }

    @Override // app.db.queue.DbOperation
    public final void execute(SQLiteDatabase database) {
        Bookmark bookmark = this.bookmark;
        if (database.insert("bookmark", null, BookmarkMapper.toContentValues(bookmark)) != -1) {
            if (StringUtils.isNonEmpty(bookmark.subtitle)) {
                BitmapFileStore.saveBitmap(bookmark.icon, bookmark.subtitle);
            }
        } else {
            // insert returns -1 on failure; in that case the icon is not saved and this call is
            // the only other step taken.
            StreamResolver.buildUrl("e");
        }
    }
}
