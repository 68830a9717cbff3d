/*
 * Keeps the download_mpeg_dash_playlist_ids table in an in-memory KeyedStore of TaskRef items,
 * each pairing a download id with a Track. Construction loads all rows, then removes those whose
 * id matches no download in the DownloadStore from ServiceLocator. After that, add and remove
 * change memory and queue an insert or delete on the shared DbWriteThread under LockRegistry.lock.
 */
package app.browser5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.player4.ColorAttributes;
import app.common.MainHandler;
import app.database.ops.DeleteOperation;
import app.database.ops.InsertOperation;
import app.db.queue.DbWriteThread;
import app.model.DownloadTask;
import app.model.TaskRef;
import app.model3.Track;
import app.storage2.DatabaseHelper;
import app.store3.KeyedStore;
import locks.LockRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class MpegDashPlaylistStore {
    public static final int UNUSED_INT = 0;
    public final KeyedStore store;
    public final DbWriteThread bus;

    public MpegDashPlaylistStore() {
        store = new KeyedStore(3);
        bus = DbWriteThread.getInstance();
        Handler mainHandler = MainHandler.handler;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query("download_mpeg_dash_playlist_ids", null, null, null, null, null, null);
        ArrayList downloadsList = new ArrayList(cursor.getCount());
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long id = cursor.getLong( 0);
            int index = cursor.getInt( 1);
            String codecs = cursor.getString( 2);
            String mimeType = cursor.getString( 3);
            String languageCode = cursor.getString( 4);
            int width = cursor.getInt( 5);
            int height = cursor.getInt( 6);
            int displayWidth = cursor.getInt( 7);
            int channels = cursor.getInt( 8);
            int level = cursor.getInt( 9);
            // Columns 1 to 9 fill the Track in read order and column 0 is the download id, so the
            // table's column order must match these positions.
            Track track2 = new Track(index, codecs, mimeType, languageCode, width, height, displayWidth, channels, level);
            downloadsList.add(new TaskRef(id, track2));
            cursor.moveToNext();
        }
        cursor.close();
        Iterator downloadItr = downloadsList.iterator();
        while (downloadItr.hasNext()) {
            TaskRef item = (TaskRef) downloadItr.next();
            store.add(item);
        }

        ArrayList allItems;
        synchronized (LockRegistry.lock) {
            // Only the snapshot is taken under the lock; the scan after it runs without the lock,
            // and each remove takes the lock itself.
            allItems = store.mapAll(store.keyTracker);
        }

        // Drop rows whose download no longer exists.
        ArrayList downloads = ServiceLocator.getDownloadStore().getAll();
        // A set keeps each missing id once, so remove runs once per download rather than once per
        // track.
        HashSet downloadIdsToRemove = new HashSet(allItems.size());
        Iterator itemsItr = allItems.iterator();
        while (itemsItr.hasNext()) {
            TaskRef item = (TaskRef) itemsItr.next();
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

    public final void add(TaskRef stream) {
        synchronized (LockRegistry.lock) {
            // Presence is checked through store.index, so adding the same TaskRef twice queues
            // only one insert.
            if (!store.index.containsKey(stream)) {
                store.add(stream);
                bus.enqueue(new InsertOperation("download_mpeg_dash_playlist_ids", ColorAttributes.toContentValues(stream)));
            }
        }
    }

    /**
     * Reads memory only and returns the result of store.filterByKey for the download id.
     */
    public final ArrayList getPlaylists(long id) {
        synchronized (LockRegistry.lock) {
            return store.filterByKey(id);
        }
    }

    public final void remove(long id) {
        synchronized (LockRegistry.lock) {
            store.removeByKey(id);
            // The delete is queued whether or not memory held tracks for this id.
            bus.enqueue(new DeleteOperation(id, "download_mpeg_dash_playlist_ids"));
        }
    }
}
