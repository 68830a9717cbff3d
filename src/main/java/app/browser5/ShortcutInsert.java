/*
 * Database write that inserts one shortcut row built by ColorAttributes.toContentValues and, once
 * the row is stored, saves the shortcut's icon bitmap under its label.
 */
package app.browser5;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.bookmarks2.ShortcutItem;
import app.ui.ColorAttributes;
import app.db.queue.DbOperation;
import app.screenshot.BitmapFileStore;
import app.stream.StreamResolver;
import app.text.TextChecks;

public final class ShortcutInsert implements DbOperation {
	public final ShortcutItem shortcut;

	public ShortcutInsert(ShortcutItem shortcut) {
		this.shortcut = shortcut;
	}

	@Override
	public void apply(SQLiteDatabase db) {
		ShortcutItem shortcut = this.shortcut;
		ContentValues values = ColorAttributes
				.toContentValues(shortcut);

		long result = db.insert("shortcut", null, values);
		// SQLiteDatabase.insert returns -1 on failure; the bitmap is written only after a
		// successful insert, and only when a label exists to name the file.
		if (result != -1L) {
			if (TextChecks.hasText(shortcut.label)) {
				BitmapFileStore.saveBitmap(shortcut.icon,
						shortcut.label);
			}
		} else {
			String message = "l";
			StreamResolver.buildUrl(message);
		}
	}

	/** The write, run on the database write thread (apply under DbOperation's name). */
	@Override
	public void execute(SQLiteDatabase database) {
		apply(database);
	}
}
