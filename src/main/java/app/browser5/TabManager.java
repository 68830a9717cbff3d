/*
 * Loads the saved browser tabs from the tabs table into a map keyed by id and hands that map to
 * the superclass as items. When tab saving is turned off, it empties the map and the stored tabs.
 * The stored data is removed later, by queuing a TabsSchemaMigration on DbWriteThread.
 */
package app.browser5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookmarks2.IconEntry;
import app.cache.Cache;
import app.db.queue.DbWriteThread;
import app.storage2.DatabaseHelper;
import locks.LockRegistry;

public final class TabManager extends data.SavedTabsRepository {
	public static final Cache cache = new Cache(26);
	/**
	 * Both names refer to the same Cache instance.
	 */
	public static final Cache comparator = cache;
	public final HashMap<Integer, IconEntry> tabsById = new HashMap<>();
	public final DbWriteThread database;

	public TabManager() {
		super();
		DbWriteThread database = DbWriteThread.getInstance();
		this.database = database;

		DatabaseHelper dbHelper = DatabaseHelper.getInstance();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("tabs", null, null, null, null, null, null);
		ArrayList<IconEntry> items = new ArrayList<>(cursor.getCount());
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			int id = cursor.getInt(0);
			String url = cursor.getString(1);
			String title = cursor.getString(2);
			// The active and locked columns are stored as integers, and any non-zero value reads
			// as true.
			boolean active = cursor.getInt(3) != 0;
			boolean locked = cursor.getInt(4) != 0;
			IconEntry entry = new IconEntry(id, url, title, active, locked);
			items.add(entry);
			cursor.moveToNext();
		}
		cursor.close();
		for (IconEntry entry : items) {
			// If an id repeats, the last row read wins.
			tabsById.put(entry.id, entry);
		}
		this.items = tabsById;
	}

	/**
	 * Stores the tabs as the "browserSaveTabs" setting now says: with saving off, the stored tabs
	 * (and their screenshots) are dropped; with it on, the open tabs are written by the browser
	 * screen when it stops.
	 */
	public void saveTabs() {
		if (!settings2.AppSettings.preferences.getBoolean("browserSaveTabs", settings2.AppSettings.saveTabsDefault)) {
			clear();
		}
	}

	public void clear() {
		synchronized (LockRegistry.TABS) {
			// The map is emptied at once under the TABS lock; the table and the screenshots are
			// removed only when the write thread runs the queued operation.
			tabsById.clear();
			database.enqueue(new TabsSchemaMigration());
		}
	}
}
