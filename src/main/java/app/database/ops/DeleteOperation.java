/*
 * Deletes rows from one table where a single column matches one value, passed as the only
 * selection argument rather than inside the SQL. The id constructor turns a long into decimal
 * text, so DeleteOperation(5, "tabs") matches column id against "5".
 */
package app.database.ops;

import android.database.sqlite.SQLiteDatabase;

import convert.ConvertUtils;

public final class DeleteOperation implements app.db.queue.DbOperation {

  public final String table;

  public final String whereColumn;

  public final String whereValue;


  public DeleteOperation(long id, String table) {
    this(table, "id", Long.toString(id));
  }


  public DeleteOperation(String table, String whereColumn, String whereValue) {
    this.table = table;
    this.whereColumn = whereColumn;
    this.whereValue = whereValue;
  }


  @Override
  public final void execute(SQLiteDatabase database) {
    database.delete(
        table,
        ConvertUtils.concat(new StringBuilder(), whereColumn, "=?"),
        new String[] {whereValue});
  }

}
