/*
 * Keeps the browser shortcuts in an in-memory Catalog loaded once from the shortcut table. Each
 * change is mirrored to the database through DbWriteThread, and then the registered pending tasks
 * run. Changes to the catalog and the pending list happen under LockRegistry.SHORTCUTS. The
 * catalog stores copies, and queued writes get copies of their own, so later changes to a caller's
 * object do not reach them. Icons start as placeholders and are filled in by a background
 * BrowserTask of kind 0.
 */
package app.browser5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;

import ads.AdManager;
import app.bookmarks2.ShortcutItem;
import app.browser.shortcut.ShortCutAdapter;
import app.db.queue.DbWriteThread;
import app.storage2.DatabaseHelper;
import app.store3.Catalog;
import locks.LockRegistry;
import app.text.TextChecks;
import listener.CompositeTask;
import listener.Task;

public final class ShortcutManager {
	/**
	 * Next free position: one past the position of the element Collections.max picks under
	 * Catalog.defaultOrder, or 0 with no shortcuts; each construction rewrites it.
	 */
	public static int nextId;
	public final Catalog shortcuts;
	public final CompositeTask pendingQueue;
	public final DbWriteThread database;

	public ShortcutManager() {
		Catalog shortcutStore = new Catalog();
		shortcutStore.items = new ArrayList<>();
		shortcuts = shortcutStore;

		CompositeTask pendingQueue = new CompositeTask();
		ArrayList<Task> tasks = new ArrayList<>(16);
		pendingQueue.tasks = tasks;
		this.pendingQueue = pendingQueue;

		DbWriteThread database = DbWriteThread.getInstance();
		this.database = database;

		SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
		Cursor resultCursor = db.query("shortcut", null, null, null, null, null,
				null);
		ArrayList<ShortcutItem> list = new ArrayList<>(resultCursor.getCount());
		resultCursor.moveToFirst();
		while (!resultCursor.isAfterLast()) {
			// Columns are read by index from an all-columns query, so the table must order them as
			// title, url, icon name, position.
			String title = resultCursor.getString(0);
			String url = resultCursor.getString(1);
			String iconName = resultCursor.getString(2);
			int position = resultCursor.getInt(3);
			ShortcutItem entity = new ShortcutItem(title, url, iconName,
					ShortcutItem.createIcon(title, url), position);
			list.add(entity);
			resultCursor.moveToNext();
		}
		resultCursor.close();
		for (ShortcutItem shortcut : list) {
			shortcuts.items.add(shortcut.copy());
		}
		// icons are loaded from storage afterwards
		AdManager.runInBackground(new BrowserTask(this, 0, list));

		ArrayList<ShortcutItem> shortcutList = this.shortcuts.items;
		int nextPos;
		if (shortcutList.size() > 0) {
			ShortcutItem maxShortcut = Collections.max(shortcutList,
					Catalog.defaultOrder);
			nextPos = maxShortcut.position + 1;
		} else {
			nextPos = 0;
		}
		nextId = nextPos;
	}

	public void addPending(Task task) {
		synchronized (LockRegistry.SHORTCUTS) {
			if (!pendingQueue.tasks.contains(task)) {
				pendingQueue.tasks.add(task);
			}
		}
	}

	/**
	 * Takes no lock itself; addShortcut, updateThumbnail and BrowserTask call it while holding the
	 * shortcuts lock.
	 */
	public void flushPending() {
		pendingQueue.runAll();
	}

	public void addShortcut(ShortcutItem shortcut) {
		synchronized (LockRegistry.SHORTCUTS) {
			if (!shortcuts.items.contains(shortcut)) {
				if (!shortcuts.items.contains(shortcut)) {
					shortcuts.items.add(shortcut.copy());
				}
				database.enqueue(
						new ShortcutInsert(shortcut.copy()));
				flushPending();
			}
		}
	}

	public ArrayList<ShortcutItem> getShortcuts() {
		synchronized (LockRegistry.SHORTCUTS) {
			return shortcuts.snapshot();
		}
	}

	public void removePending(ShortCutAdapter task) {
		synchronized (LockRegistry.SHORTCUTS) {
			ArrayList<Task> tasks = pendingQueue.tasks;
			tasks.remove(task);
		}
	}

	public void updateThumbnail(ShortcutItem shortcut, Bitmap bitmap) {

		synchronized (LockRegistry.SHORTCUTS) {
			if (shortcuts.items.contains(shortcut)) {
				shortcut.icon = bitmap;
				// A shortcut without a label gets sc_ followed by the absolute hash code of its
				// key, so the icon has a file name when ShortcutUpdate saves it.
				if (!TextChecks.hasText(shortcut.label)) {
					shortcut.label = ("sc_"
							+ Math.abs(shortcut.key.hashCode()));
				}
				if (shortcuts.items.contains(shortcut)) {
					shortcuts.items.remove(shortcut);
					shortcuts.items.add(shortcut.copy());
				}
				// Type 1 takes ShortcutUpdate's update path, which saves the icon and rewrites the
				// row matched by url.
				database.enqueue(
						new ShortcutUpdate(shortcut.copy(), 1));
				flushPending();
			}
		}
	}
}
