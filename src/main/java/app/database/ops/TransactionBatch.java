/*
 * Collects DbOperations and runs them in list order inside one SQLite transaction. If any
 * operation throws, later ones are skipped and the exception is logged. The transaction is then
 * not marked successful, so endTransaction rolls back every write of the batch. An empty batch
 * returns without opening a transaction.
 */
package app.database.ops;

import app.logging.BrowserUtils;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class TransactionBatch implements app.db.queue.DbOperation {

  public final ArrayList operations = new ArrayList();


  public final void add(app.db.queue.DbOperation operation) {
    operations.add(operation);
  }


  public final boolean hasOperations() {
    return operations.size() > 0;
  }


  @Override
  public final void execute(SQLiteDatabase db) {
    if (!hasOperations()) {
      return;
    }
    try {
      db.beginTransaction();
      for (app.db.queue.DbOperation operation : (ArrayList<app.db.queue.DbOperation>) operations) {
        operation.execute(db);
      }
      db.setTransactionSuccessful();
    } catch (Exception e) {
      BrowserUtils.logThrowable(e);
      app.stream.StreamResolver.buildUrl("a");
    } finally {
      try {
        db.endTransaction();
      } catch (IllegalStateException e) {
        app.stream.StreamResolver.buildUrl("a");
      }
    }
  }

}
