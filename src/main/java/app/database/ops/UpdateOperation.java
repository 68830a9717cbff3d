/*
 * Updates the rows of one table that match a where clause. It carries its own errorMessage, which
 * execute passes to StreamResolver.buildUrl when the update changes no rows. The constructors
 * build the clause by numeric id (id=?), by url (url=?), or from a caller's clause with long or
 * String arguments.
 */
package app.database.ops;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

public class UpdateOperation implements app.db.queue.DbOperation {

  public final ContentValues values;
  public final String table;
  public final String whereClause;
  public final String[] whereArgs;
  public final String errorMessage;


  public UpdateOperation(
      String errorMessage, String table, long id, ContentValues values) {
    this(errorMessage, table, "id=?", new long[] {id}, values);
  }


  public UpdateOperation(
      String errorMessage,
      String table,
      String whereClause,
      long[] whereArgs,
      ContentValues values) {
    // Longs become decimal strings because SQLiteDatabase.update takes String selection arguments,
    // so {7, 12} becomes {"7", "12"}.
    final String[] strings = new String[whereArgs.length];
    for (int i = 0; i < whereArgs.length; i++) {
      strings[i] = Long.toString(whereArgs[i]);
    }
    this.errorMessage = errorMessage;
    this.table = table;
    this.whereClause = whereClause;
    this.whereArgs = strings;
    this.values = values;
  }


  public UpdateOperation(String errorMessage, String table, String url, ContentValues values) {
    this(errorMessage, table, "url=?", new String[] {url}, values);
  }


  public UpdateOperation(
      String errorMessage,
      String table,
      String whereClause,
      String[] whereArgs,
      ContentValues values) {
    this.errorMessage = errorMessage;
    this.table = table;
    this.whereClause = whereClause;
    this.whereArgs = whereArgs;
    this.values = values;
  }


  @Override
  public final void execute(SQLiteDatabase db) {
    // update returns the number of rows changed; zero means no row matched the clause and its
    // arguments.
    if (db.update(table, values, whereClause, whereArgs) == 0) {
      Arrays.toString(whereArgs);
      app.stream.StreamResolver.buildUrl(errorMessage);
    }
  }

}
