/*
 * Passes its owner TabManager, kind and flags straight to BookmarkSheetListener and adds no
 * behaviour of its own.
 */
package bookmarks;

import app.bookmarks.BookmarkSheetListener;
import app.bookmarks.TabManager;

/**
 * The bookmarks drawer's slide listener as the browser screen creates it.
 */
public final class BookmarksDrawerListener extends BookmarkSheetListener {
    public BookmarksDrawerListener(TabManager owner, int kind, int flags) {
        super(owner, kind, flags);
    }
}
