/*
 * Runs off the main thread and casts owner to BookmarkManager and payload to a bookmark list,
 * whatever kind holds. Icon files are read with no lock held, then copied under bookmarksLock into
 * the cached bookmark objects. flushPending is posted to the main thread only when at least one
 * icon was copied.
 */
package async;

import java.util.List;

import app.bookmarks2.Bookmark;
import app.browser5.BookmarkManager;
import app.common.MainHandler;
import locks.LockRegistry;

/**
 * Kind 29: loads the stored icon files of the bookmarks just read from the table (off the main
 * thread), puts them into the manager's cache and tells the bookmark lists on the main thread.
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public TaskRunnable(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        BookmarkManager manager = (BookmarkManager) owner;
        List<Bookmark> list = (List<Bookmark>) payload;
        // Disk reads happen before the lock is taken, so other code waiting on bookmarksLock is
        // not held up by them.
        BookmarkManager.loadIcons(list);
        boolean changed = false;
        synchronized (LockRegistry.bookmarksLock) {
            for (Bookmark bookmark : list) {
                // Bookmarks with no icon found, or removed from the cache while the icons loaded,
                // are skipped; the icon goes onto the cached object, not onto the one read from
                // the table.
                if (bookmark.icon != null && manager.cache.contains(bookmark)) {
                    Bookmark cached = (Bookmark) manager.cache.entries.get(bookmark.id);
                    cached.icon = bookmark.icon;
                    changed = true;
                }
            }
        }
        // With nothing copied, no work is posted to the main thread.
        if (changed) {
            MainHandler.post(manager::flushPending);
        }
    }
}
