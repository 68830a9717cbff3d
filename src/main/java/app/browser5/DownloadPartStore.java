/*
 * Mirrors the download_parts table in an in-memory KeyedStore. The constructor loads every row,
 * then removes parts whose id matches no download in the DownloadStore from ServiceLocator. add
 * and remove update memory and queue the matching insert or delete on the shared DbWriteThread
 * while holding LockRegistry.lock, so memory and the queued writes change in the same order.
 */
package app.browser5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.common.MainHandler;
import app.database.ops.DeleteOperation;
import app.database.ops.InsertOperation;
import app.db.queue.DbWriteThread;
import app.model.DownloadPart;
import app.model.DownloadTask;
import app.storage2.DatabaseHelper;
import app.store3.KeyedStore;
import locks.LockRegistry;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class DownloadPartStore {
    public static final int UNUSED_INT = 0;
    public final KeyedStore store;
    public final DbWriteThread bus;
    /** The store under the name the segment download uses. */
    public final KeyedStore table;

    public DownloadPartStore() {
        store = new KeyedStore(4);
        bus = DbWriteThread.getInstance();
        // table is the same object as store, not a copy, so a change made through either name is
        // seen through both.
        table = store;
        Handler mainHandler = MainHandler.handler;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query("download_parts", null, null, null, null, null, null);
        ArrayList itemList = new ArrayList(cursor.getCount());
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The seven columns are read by position 0 to 6 and passed to DownloadPart in that
            // order, so the table's column order must match.
            long chunkStart = cursor.getLong( 0);
            long chunkPos = cursor.getLong( 1);
            long chunkLength = cursor.getLong( 2);
            long itemChunkStart = cursor.getLong( 3);
            long chunkEnd = cursor.getLong( 4);
            long chunkLength2 = cursor.getLong( 5);
            long downloaded = cursor.getLong( 6);
            itemList.add(new DownloadPart(chunkStart, chunkPos, chunkLength, itemChunkStart, chunkEnd, chunkLength2, downloaded));
            cursor.moveToNext();
        }
        cursor.close();
        Iterator itemItr = itemList.iterator();
        while (itemItr.hasNext()) {
            DownloadPart item = (DownloadPart) itemItr.next();
            store.add(item);
        }

        ArrayList allItems;
        synchronized (LockRegistry.lock) {
            allItems = store.mapAll(store.keyTracker);
        }

        // Drop rows whose download no longer exists.
        ArrayList downloads = ServiceLocator.getDownloadStore().getAll();
        // Collecting ids in a set means each missing download is removed once, however many parts
        // it has.
        HashSet downloadIdsToRemove = new HashSet(allItems.size());
        Iterator itemsItr = allItems.iterator();
        while (itemsItr.hasNext()) {
            DownloadPart item = (DownloadPart) itemsItr.next();
            DownloadTask match = null;
            Iterator tasksItr = downloads.iterator();
            while (tasksItr.hasNext()) {
                DownloadTask task = (DownloadTask) tasksItr.next();
                if (task.id != item.id) {
                    continue;
                }
                match = task;
                break;
            }
            if (match != null) {
                continue;
            }
            downloadIdsToRemove.add(item.id);
        }
        Iterator idsItr = downloadIdsToRemove.iterator();
        // remove takes the lock for each id and queues one DeleteOperation per id.
        while (idsItr.hasNext()) {
            remove(((Number) idsItr.next()).longValue());
        }
    }

    public final boolean contains(long id) {
        synchronized (LockRegistry.lock) {
            return store.hasKey(id);
        }
    }

    public final void add(DownloadPart part) {
        synchronized (LockRegistry.lock) {
            // A part already present is ignored, so adding it twice queues no second insert.
            if (!store.containsItem(part)) {
                store.add(part);
                bus.enqueue(new InsertOperation("download_parts", StringUtils.toContentValues(part)));
            }
        }
    }

    public final void remove(long id) {
        synchronized (LockRegistry.lock) {
            // The delete is queued whether or not the id was in memory.
            store.removeByKey(id);
            bus.enqueue(new DeleteOperation(id, "download_parts"));
        }
    }
}
