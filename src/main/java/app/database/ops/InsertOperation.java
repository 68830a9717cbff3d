/*
 * Inserts one row of ContentValues into a table, replacing any row it conflicts with. It keeps the
 * resulting row id in rowId for the caller to read after execute; rowId is -1 until then and after
 * a failed insert.
 */
package app.database.ops;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

public final class InsertOperation implements app.db.queue.DbOperation {

  public final String table;

  public final ContentValues values;

  public long rowId = -1;


  public InsertOperation(String table, ContentValues values) {
    this.table = table;
    this.values = values;
  }


  @Override
  public final void execute(SQLiteDatabase db) {
    rowId = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    if (rowId == -1) {
      Objects.toString(values);
      app.stream.StreamResolver.buildUrl("d");
    }
  }

}
