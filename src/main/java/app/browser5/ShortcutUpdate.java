/*
 * Database write for one existing shortcut, keyed by its url column: type 0 deletes the row and
 * its icon file, and any other type saves the icon and rewrites the row.
 */
package app.browser5;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import app.bookmarks2.ShortcutItem;
import app.ui.ColorAttributes;
import app.db.queue.DbOperation;
import app.screenshot.BitmapFileStore;
import app.stream.StreamResolver;
import app.text.TextChecks;

public final class ShortcutUpdate implements DbOperation {
	public final int type;
	public final ShortcutItem shortcut;

	public ShortcutUpdate(ShortcutItem shortcut, int type) {
		this.type = type;
		this.shortcut = shortcut;
	}

	@Override
	public void apply(SQLiteDatabase db) {
		ShortcutItem shortcut = this.shortcut;
		switch (type) {
		case 0: {
			String url = shortcut.key;
			// The delete matches on url only, so every row with that url is removed.
			db.delete("shortcut", "url=?", new String[] { url });
			String title = shortcut.label;
			if (TextChecks.hasText(title)) {
				BitmapFileStore.deleteBitmap(title);
			}
			break;
		}
		default: {
			// The bitmap is saved before the row update, whether or not a row matches, and only
			// when a label exists to name the file.
			if (TextChecks.hasText(shortcut.label)) {
				BitmapFileStore.saveBitmap(shortcut.icon, shortcut.label);
			}

			ContentValues values = ColorAttributes
					.toContentValues(shortcut);
			String url = shortcut.key;
			String[] whereArgs = { url };
			int affected = db.update("shortcut", values, "url=?",
					whereArgs);
			if (affected == 0) {
				Arrays.toString(whereArgs);
				String message = "m";
				StreamResolver.buildUrl(message);
			}
		}
		}
	}

	/** The write, run on the database write thread (apply under DbOperation's name). */
	@Override
	public void execute(SQLiteDatabase database) {
		apply(database);
	}
}
