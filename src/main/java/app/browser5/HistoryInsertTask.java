/*
 * Inserts one history row built from the entry field, which must be set before execute runs: title
 * goes to name, key to url, and type to orderNumber.
 */
package app.browser5;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.bookmarks2.AutoCompleteItem;
import app.db.queue.DbOperation;
import app.stream.StreamResolver;

public final class HistoryInsertTask implements DbOperation {
    public AutoCompleteItem entry;

    @Override // app.db.queue.DbOperation
    public final void execute(SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", this.entry.title);
        contentValues.put("url", this.entry.key);
        contentValues.put("orderNumber", Integer.valueOf(this.entry.type));
        // insert returns -1 on failure; the row is then not stored, and this call is the only
        // other step taken.
        if (database.insert("history", null, contentValues) == -1) {
            StreamResolver.buildUrl("h");
        }
    }
}
