/*
 * Mirrors the download_m3u8_playlists table in an in-memory KeyedStore. It loads all rows when
 * built, then removes those whose id matches no download in the DownloadStore from ServiceLocator.
 * add and remove change memory and queue the matching insert or delete on the shared DbWriteThread
 * under LockRegistry.lock; getPlaylists reads memory only.
 */
package app.browser5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.common.MainHandler;
import app.database.ops.DeleteOperation;
import app.database.ops.InsertOperation;
import app.db.queue.DbWriteThread;
import app.model.DownloadTask;
import app.model.TaskSummary;
import app.storage2.DatabaseHelper;
import app.store3.KeyedStore;
import locks.LockRegistry;
import com.bumptech.glide.c_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class M3u8PlaylistStore {
    public static final int UNUSED_INT = 0;
    public final KeyedStore store;
    public final DbWriteThread bus;

    public M3u8PlaylistStore() {
        store = new KeyedStore(1);
        bus = DbWriteThread.getInstance();
        Handler mainHandler = MainHandler.handler;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query("download_m3u8_playlists", null, null, null, null, null, null);
        ArrayList downloadsList = new ArrayList(cursor.getCount());
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Eight columns are read by position 0 to 7 and passed to TaskSummary in that order,
            // so the table's column order must match. An empty table skips the loop.
            long id = cursor.getLong( 0);
            int itemType = cursor.getInt( 1);
            String url = cursor.getString( 2);
            int bandwidth = cursor.getInt( 3);
            int resolutionHeight = cursor.getInt( 4);
            int segmentCount = cursor.getInt( 5);
            int averageSegmentDuration = cursor.getInt( 6);
            String averageBandwidth = cursor.getString( 7);
            downloadsList.add(new TaskSummary(id, itemType, url, bandwidth, resolutionHeight, segmentCount, averageSegmentDuration, averageBandwidth));
            cursor.moveToNext();
        }
        cursor.close();
        Iterator downloadItr = downloadsList.iterator();
        while (downloadItr.hasNext()) {
            TaskSummary item = (TaskSummary) downloadItr.next();
            store.add(item);
        }

        ArrayList allItems;
        // The snapshot is taken under the lock, but the scan after it is not; each remove call
        // takes the lock on its own.
        synchronized (LockRegistry.lock) {
            allItems = store.mapAll(store.keyTracker);
        }

        // Drop rows whose download no longer exists.
        ArrayList downloads = ServiceLocator.getDownloadStore().getAll();
        // The set keeps one entry per missing id, so each gets a single remove call however many
        // playlists it had. Each item scans the full download list.
        HashSet downloadIdsToRemove = new HashSet(allItems.size());
        Iterator itemsItr = allItems.iterator();
        while (itemsItr.hasNext()) {
            TaskSummary item = (TaskSummary) itemsItr.next();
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
        while (idsItr.hasNext()) {
            remove(((Number) idsItr.next()).longValue());
        }
    }

    public final void add(TaskSummary stream) {
        synchronized (LockRegistry.lock) {
            // Duplicates are found through store.index, so a playlist already present queues no
            // second insert.
            if (!store.index.containsKey(stream)) {
                store.add(stream);
                bus.enqueue(new InsertOperation("download_m3u8_playlists", c_2.C(stream)));
            }
        }
    }

    public final void remove(long id) {
        synchronized (LockRegistry.lock) {
            store.removeByKey(id);
            // The delete is queued even when no playlist in memory had this id.
            bus.enqueue(new DeleteOperation(id, "download_m3u8_playlists"));
        }
    }

    public final ArrayList getPlaylists(long id) {
        synchronized (LockRegistry.lock) {
            return store.filterByKey(id);
        }
    }
}
