/*
 * Runs database writes on one background thread. getInstance requires dbAccess to be set, then
 * lazily creates the thread, gives it a queue and starts it, and enqueue puts operations on that
 * blocking queue. run lowers the thread's priority and loops in processQueue, which blocks for one
 * operation, drains whatever else is queued, and executes the batch in a single transaction. If
 * that transaction throws, the batch is replayed one operation at a time without a transaction
 * unless the cause was SQLiteFullException.
 */
package app.db.queue;

import app.extractor.DatabaseAccess;
import app.logging.BrowserUtils;
import app.storage2.DatabaseHelper;
import app.stream.StreamResolver;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.os.Process;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public final class DbWriteThread extends Thread {

    public static DatabaseAccess dbAccess;

    public static DbWriteThread instance;

    @SuppressWarnings("rawtypes")
    public LinkedBlockingQueue queue;

    /**
     * Synchronized so that concurrent first callers cannot create and start two threads.
     */
    public static synchronized DbWriteThread getInstance() {
        if (dbAccess == null) {
            throw new RuntimeException("Database access must be set before scheduling operations");
        }
        if (instance == null) {
            instance = new DbWriteThread("DatabaseOperationSchedulerThread");
            // The queue is assigned before start(), so processQueue never sees it null.
            instance.queue = new LinkedBlockingQueue<>();
            instance.start();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public final void enqueue(DbOperation operation) {
        // A download thread being stopped is interrupted while it saves its last progress; the
        // flag is cleared for the put (which would otherwise refuse the write) and set again.
        boolean interrupted = Thread.interrupted();
        try {
            queue.put(operation);
        } catch (InterruptedException e) {
            StreamResolver.buildUrl("b");
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final void processQueue() throws InterruptedException {
        while (true) {
            ArrayList operations = new ArrayList(queue.size());
            // take blocks until an operation arrives, so each batch holds at least one. drainTo
            // then moves everything queued at that moment without waiting, and the taken operation
            // is kept first to preserve queue order.
            DbOperation operation = (DbOperation) queue.take();
            queue.drainTo(operations);
            ArrayList newOperations = new ArrayList(operations.size() + 1);
            newOperations.add(operation);
            newOperations.addAll(operations);
            boolean successful = true;
            // after a failed transaction the operations are run again one by one, unless the disk is full
            boolean retry = true;
            SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
            try {
                // The 50-operation threshold only decides whether buildUrl is called; the batch
                // runs the same way either way.
                if (newOperations.size() < 50) {
                } else {
                    newOperations.size();
                    StreamResolver.buildUrl("b");
                }
                database.beginTransaction();
                for (DbOperation o : (ArrayList<DbOperation>) newOperations) {
                    o.execute(database);
                }
                // Reached only if every execute returned; otherwise endTransaction rolls back all
                // writes of the batch.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                BrowserUtils.logThrowable(e);
                successful = false;
                if (e instanceof SQLiteFullException) {
                    StreamResolver.buildUrl("b");
                    retry = false;
                } else {
                    StreamResolver.buildUrl("b");
                }
            } finally {
                try {
                    // Closing in finally ends the transaction on both paths, and its own failure
                    // is caught so the loop goes on.
                    database.endTransaction();
                } catch (Exception ex) {
                    StreamResolver.buildUrl("b");
                }
            }
            // Replay runs each operation outside a transaction; an operation that throws here is
            // logged and skipped so the thread keeps running.
            if (!successful && retry) {
                for (DbOperation o : (ArrayList<DbOperation>) newOperations) {
                    try {
                        o.execute(database);
                    } catch (Exception e) {
                        BrowserUtils.logThrowable(e);
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            processQueue();
        } catch (InterruptedException e) {
            StreamResolver.buildUrl("b");
        }
    }

    public DbWriteThread(String name) {
        super(name);
    }

}
