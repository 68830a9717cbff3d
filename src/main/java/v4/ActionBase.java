/*
 * Implements both callbacks. onShortcutEdited adds the shortcut and starts a FaviconTask with this
 * object as its callback, and onBitmapReady later swaps in the fetched bitmap.
 */
package v4;

import android.graphics.Bitmap;

import app.bookmarks2.ShortcutItem;
import app.browser5.ServiceLocator;
import app.browser5.ShortcutManager;
import app.favicon.BitmapCallback;
import app.favicon.FaviconTask;
import app.concurrent.AppExecutors;
import locks.LockRegistry;
import shortcuts.ShortcutCallback;

/**
 * The start-page shortcut add dialog's answer: the entered name and address become a new
 * shortcut after the last one (a letter tile first, shortcut table through ShortcutInsert), and
 * the site's icon is fetched to replace the tile.
 */
public abstract class ActionBase implements ShortcutCallback, BitmapCallback {
    public final int kind;

    protected ActionBase(int kind) {
        this.kind = kind;
    }

    @Override
    public void onShortcutEdited(String name, String url) {
        ShortcutManager manager = ServiceLocator.getShortcutManager();
        int position;
        synchronized (LockRegistry.SHORTCUTS) {
            // Read and incremented under the shortcut lock so that concurrent adds get distinct
            // positions: nextId 5 gives this shortcut 5 and leaves 6.
            position = ShortcutManager.nextId++;
        }
        manager.addShortcut(new ShortcutItem(name, url, "", ShortcutItem.createIcon(name, url), position));
        // Runs on AppExecutors.executor and starts only after addShortcut has returned, so the
        // shortcut exists before its icon can arrive.
        new FaviconTask(url, this, null).executeOnExecutor(AppExecutors.executor, new Void[0]);
    }

    /** The fetched icon replaces the shortcut's letter tile. */
    @Override
    public void onBitmapReady(String url, Bitmap bitmap, Object tag) {
        // A null bitmap leaves the letter tile in place.
        if (bitmap == null) {
            return;
        }
        ShortcutManager manager = ServiceLocator.getShortcutManager();
        synchronized (LockRegistry.SHORTCUTS) {
            // The lookup passes the URL to findByName. A shortcut removed in the meantime gives
            // null and is skipped.
            ShortcutItem item = manager.shortcuts.findByName(url);
            if (item != null) {
                manager.updateThumbnail(item, bitmap);
            }
        }
    }
}
