/*
 * Keeps an in-memory cache of bookmarks, loaded from the bookmark table at construction, and
 * mirrors each change to the database by queueing a BookmarkChangeTask on the shared
 * DbWriteThread. Removals and edits run under bookmarksLock: they change the cache first, enqueue
 * a copy of the bookmark, then notify registered listeners through the CompositeListener. The
 * static nextId and nextOrder counters are set from the loaded rows and advanced by addBookmark.
 * The freshly read list is handed to a background TaskRunnable.
 */
package app.browser5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;

import async.TaskRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.bookmarks2.Bookmark;
import app.db.queue.DbWriteThread;
import app.screenshot.BitmapFileStore;
import app.storage2.DatabaseHelper;
import app.store3.ItemStore;
import ads.AdManager;
import text.StringUtils;
import listener.ChangeListener;
import listener.CompositeListener;
import app.common.MainHandler;
import locks.LockRegistry;

public final class BookmarkManager {
    /**
     * Static, so it is shared by all BookmarkManager instances; each constructor overwrites it,
     * and addBookmark advances it by one per call.
     */
    public static long nextId;
    /**
     * Next display position, which is stored in a bookmark's flags field.
     */
    public static int nextOrder;
    public final DbWriteThread dispatcher;
    public final ItemStore cache;
    /**
     * Listeners notified by flushPending. Adding and removing them happens under bookmarksLock.
     */
    public final CompositeListener pending;

    public BookmarkManager() {
        ItemStore itemStore = new ItemStore();
        itemStore.entries = new HashMap();
        this.cache = itemStore;
        CompositeListener compositeListener = new CompositeListener();
        compositeListener.listeners = new ArrayList(16);
        this.pending = compositeListener;
        this.dispatcher = DbWriteThread.getInstance();
        SQLiteDatabase readableDatabase = DatabaseHelper.getInstance().getReadableDatabase();
        Handler handler = MainHandler.handler;
        // Columns are read by position: 0 id, 1 title, 2 url, 3 subtitle, 4 flags.
        Cursor query = readableDatabase.query("bookmark", null, null, null, null, null, null);
        ArrayList arrayList = new ArrayList(query.getCount());
        query.moveToFirst();
        while (!query.isAfterLast()) {
            long id = query.getLong(0);
            String title = query.getString(1);
            String url = query.getString(2);
            String subtitle = query.getString(3);
            int flags = query.getInt(4);
            arrayList.add(new Bookmark(id, title, url, subtitle, flags));
            query.moveToNext();
        }
        query.close();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Bookmark bookmark = (Bookmark) it.next();
            // The cache stores copy() results keyed by id, while the original objects go to the
            // background task below.
            this.cache.entries.put(bookmark.id, bookmark.copy());
        }
        AdManager.runInBackground(new TaskRunnable(this, 29, arrayList));
        HashMap hashMap = this.cache.entries;
        if (hashMap.size() > 0) {
            // The next id is one above the largest id. An empty table starts at 0.
            nextId = ((Bookmark) Collections.max(hashMap.values(), ItemStore.ID_ORDER)).id + 1;
        } else {
            nextId = 0L;
        }
        if (hashMap.size() > 0) {
            // Example: if the maximum bookmark under DISPLAY_ORDER has flags 5, nextOrder becomes
            // 6; an empty table gives 0.
            nextOrder = ((Bookmark) Collections.max(hashMap.values(), ItemStore.DISPLAY_ORDER)).flags + 1;
        } else {
            nextOrder = 0;
        }
    }


    /**
     * Reads each icon from the file named by its subtitle; bookmarks whose subtitle fails
     * isNonEmpty keep their current icon.
     */
    public static void loadIcons(List list) {
        for (Bookmark bookmark : (List<Bookmark>) list) {
            if (StringUtils.isNonEmpty(bookmark.subtitle)) {
                bookmark.icon = BitmapFileStore.loadBitmap(bookmark.subtitle);
            }
        }
    }

    /**
     * Takes fresh values from both static counters before the duplicate check, so a rejected
     * bookmark still uses up an id and an order. Nothing is queued for the database here.
     */
    public final void addBookmark(Bookmark bookmark) {
        long id = nextId;
        nextId = 1 + id;
        bookmark.id = id;
        int order = nextOrder;
        nextOrder = order + 1;
        bookmark.flags = order;
        ItemStore itemStore = this.cache;
        if (itemStore.contains(bookmark)) {
            return;
        }
        itemStore.entries.put(bookmark.id, bookmark.copy());
    }

    /**
     * Adding the same listener twice has no effect, because the contains check keeps one entry per
     * listener.
     */
    public final void addPending(ChangeListener changeListener) {
        synchronized (LockRegistry.bookmarksLock) {
            CompositeListener compositeListener = this.pending;
            ArrayList arrayList = compositeListener.listeners;
            if (!arrayList.contains(changeListener)) {
                arrayList.add(changeListener);
            }
        }
    }

    /** A bookmark list (drawer, adapter) registered for change notices. */
    public final void addPending(listener.Listener listener) {
        synchronized (LockRegistry.bookmarksLock) {
            ArrayList arrayList = this.pending.listeners;
            if (!arrayList.contains(listener)) {
                arrayList.add(listener);
            }
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public final void removePending(listener.Listener listener) {
        synchronized (LockRegistry.bookmarksLock) {
            this.pending.listeners.remove(listener);
        }
    }

    /**
     * The edit methods call this while they still hold bookmarksLock, so listeners are notified
     * inside the lock.
     */
    public final void flushPending() {
        this.pending.dispatchEvent();
    }

    public final ArrayList getBookmarks() {
        synchronized (LockRegistry.bookmarksLock) {
            return this.cache.getSortedList();
        }
    }

    public final void removeBookmark(Bookmark bookmark) {
        synchronized (LockRegistry.bookmarksLock) {
            // A bookmark not in the cache is ignored: no database work is done and no notification
            // is sent.
            if (this.cache.contains(bookmark)) {
                ItemStore itemStore = this.cache;
                itemStore.entries.remove(Long.valueOf(bookmark.id));
                // Action 0 makes the queued task delete the row and the icon file; a copy is
                // queued rather than the caller's object.
                this.dispatcher.enqueue(new BookmarkChangeTask(bookmark.copy(), 0));
                flushPending();
            }
        }
    }

    public final void removePending(ChangeListener changeListener) {
        synchronized (LockRegistry.bookmarksLock) {
            this.pending.listeners.remove(changeListener);
        }
    }

    /** The bookmark edit: new title and address, stored in the cache and in the bookmark table. */
    public final void updateBookmark(Bookmark bookmark, String title, String url) {
        synchronized (LockRegistry.bookmarksLock) {
            if (this.cache.contains(bookmark)) {
                bookmark.title = title;
                bookmark.url = url;
                // The caller's object is changed before the cache update, so the caller also sees
                // the new title and url.
                this.cache.update(bookmark);
                // Action 1 makes the queued task save the icon and update the row by id.
                this.dispatcher.enqueue(new BookmarkChangeTask(bookmark.copy(), 1));
                flushPending();
            }
        }
    }

    public final void updateThumbnail(Bookmark bookmark, Bitmap bitmap) {
        synchronized (LockRegistry.bookmarksLock) {
            if (this.cache.contains(bookmark)) {
                bookmark.icon = bitmap;
                if (!StringUtils.isNonEmpty(bookmark.subtitle)) {
                    // A bookmark with no icon key gets one from the url's hash code; for example,
                    // a url hashing to 12345 gets the key "12345". That key is then written
                    // through the row update.
                    bookmark.subtitle = Integer.toString(bookmark.url.hashCode());
                }
                this.cache.update(bookmark);
                this.dispatcher.enqueue(new BookmarkChangeTask(bookmark.copy(), 1));
                flushPending();
            }
        }
    }
}
