package app.db.queue;

import android.database.sqlite.SQLiteDatabase;

/**
 * A unit of work run on the single database write thread, batched with others into one
 * transaction.
 */
public interface DbOperation {

    void execute(SQLiteDatabase database);

    /** execute under the name some operations implement. */
    default void apply(SQLiteDatabase database) {
        execute(database);
    }
}
