/*
 * Loads every row of the download_files table into an in-memory KeyedStore when built, then
 * discards rows whose id matches no download held by the DownloadStore from ServiceLocator, so
 * that store must be reachable before this one is built. After loading, reads go only to memory,
 * while remove changes memory and queues a DeleteOperation on the shared DbWriteThread. The
 * instance methods hold LockRegistry.lock, the same monitor DownloadStore uses, so calls can nest
 * across these stores.
 */
package app.browser5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.ops.DeleteOperation;
import app.db.queue.DbWriteThread;
import app.model.DownloadTask;
import app.model.TaskKey;
import app.storage2.DatabaseHelper;
import app.store3.KeyedCollection;
import app.store3.KeyedStore;
import locks.LockRegistry;
import net.jalvovia.RequestKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class DownloadFileStore {
    public static final int UNUSED_INT = 0;
    public final KeyedStore store;
    public final DbWriteThread bus;

    public DownloadFileStore() {
        store = new KeyedStore(0);
        bus = DbWriteThread.getInstance();
        // Columns are read by position, so download_files must keep the column order of indexes 0
        // to 7. On an empty table moveToFirst fails and isAfterLast is already true, so the loop
        // is skipped.
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query("download_files", null, null, null, null, null, null);
        ArrayList filesList = new ArrayList();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long id = cursor.getLong( 0);
            long parentId = cursor.getLong( 1);
            byte[] request = cursor.getBlob( 2);
            String url = cursor.getString( 3);
            long offset = cursor.getLong( 4);
            long length = cursor.getLong( 5);
            // The flags are stored as integers, and any nonzero value reads as true, not only 1.
            boolean paused = cursor.getLong( 6) != 0L;
            boolean hidden = cursor.getLong( 7) != 0L;
            RequestKey request2 = RequestKey.fromBytes(request);
            filesList.add(new TaskKey(id, parentId, request2, url, offset, length, paused, hidden));
            cursor.moveToNext();
        }
        cursor.close();
        Iterator filesItr = filesList.iterator();
        while (filesItr.hasNext()) {
            TaskKey item = (TaskKey) filesItr.next();
            // Items go straight into the collection's items list and index rather than through an
            // add method, and the adapter's snapshot is both key and value of the index.
            KeyedCollection keyed = store;
            Object copy = keyed.adapter.snapshotOf(item);
            keyed.items.add(copy);
            keyed.index.put(copy, copy);
        }

        ArrayList allKeys;
        synchronized (LockRegistry.lock) {
            allKeys = store.mapAll(store.keyTracker);
        }

        // Drop rows whose download no longer exists.
        ArrayList downloads = ServiceLocator.getDownloadStore().getAll();
        // The set collapses repeated ids, so remove runs once per missing download even when that
        // download owns several file rows. Each key needs a linear scan of all downloads.
        HashSet keyIdsToRemove = new HashSet(allKeys.size());
        Iterator keysItr = allKeys.iterator();
        while (keysItr.hasNext()) {
            TaskKey key = (TaskKey) keysItr.next();
            DownloadTask match = null;
            Iterator tasksItr = downloads.iterator();
            while (tasksItr.hasNext()) {
                DownloadTask task = (DownloadTask) tasksItr.next();
                if (task.id != key.id) {
                    continue;
                }
                match = task;
                break;
            }
            if (match != null) {
                continue;
            }
            keyIdsToRemove.add(key.id);
        }
        Iterator idsItr = keyIdsToRemove.iterator();
        while (idsItr.hasNext()) {
            // Each call takes the lock on its own and queues its own delete.
            remove(((Number) idsItr.next()).longValue());
        }
    }

    /**
     * Packs the file's own id and its parentId, in that order.
     */
    public static long[] toIdPair(TaskKey file) {
        return new long[]{file.id, file.parentId};
    }

    public final boolean exists(long id) {
        synchronized (LockRegistry.lock) {
            return store.hasKey(id);
        }
    }

    public final void remove(long id) {
        synchronized (LockRegistry.lock) {
            store.removeByKey(id);
            bus.enqueue(new DeleteOperation(id, "download_files"));
        }
    }

    public final ArrayList getFiles(long id) {
        synchronized (LockRegistry.lock) {
            return store.filterByKey(id);
        }
    }

    /**
     * Returns {hidden, total} for the files of id. For example, three files with hidden true,
     * false and true give {2, 3}. Calling getFiles inside this block does not block, because Java
     * monitors are reentrant.
     */
    public final long[] getCounts(long id) {
        long[] counts;
        synchronized (LockRegistry.lock) {
            ArrayList files = getFiles(id);
            long hiddenCount = 0L;
            long totalCount = 0L;
            Iterator filesItr = files.iterator();
            while (filesItr.hasNext()) {
                TaskKey file = (TaskKey) filesItr.next();
                if (file.hidden) {
                    hiddenCount++;
                }
                totalCount++;
            }
            counts = new long[]{hiddenCount, totalCount};
        }
        return counts;
    }
}
