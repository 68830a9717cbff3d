/*
 * Loads the download_mpeg_dash_manifest_info table into an in-memory KeyedStore when built. It
 * then deletes every entry whose id matches no download in the DownloadStore from ServiceLocator,
 * both in memory and through a queued DeleteOperation. remove is the only method besides the
 * constructor, and it holds LockRegistry.lock while doing both steps.
 */
package app.browser5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.common.MainHandler;
import app.database.ops.DeleteOperation;
import app.db.queue.DbWriteThread;
import app.model.DownloadTask;
import app.model.MpegDashManifestInfo;
import app.storage2.DatabaseHelper;
import app.store3.KeyedStore;
import locks.LockRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class MpegDashManifestStore {
    public static final int UNUSED_INT = 0;
    public final KeyedStore store;
    public final DbWriteThread bus;
    /** The store and the write thread under the names the segment download uses. */
    public final KeyedStore cache;
    public final DbWriteThread writer;

    public MpegDashManifestStore() {
        store = new KeyedStore(2);
        bus = DbWriteThread.getInstance();
        // cache and writer are the same objects as store and bus, so work done through either name
        // acts on the one store and the one write queue.
        cache = store;
        writer = bus;
        Handler mainHandler = MainHandler.handler;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query("download_mpeg_dash_manifest_info", null, null, null, null, null, null);
        ArrayList downloadsList = new ArrayList(cursor.getCount());
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Three columns, read by position 0 to 2, become the id, index and url of
            // MpegDashManifestInfo, so the table must keep that column order.
            long id = cursor.getLong( 0);
            long index = cursor.getLong( 1);
            String url = cursor.getString( 2);
            downloadsList.add(new MpegDashManifestInfo(id, index, url));
            cursor.moveToNext();
        }
        cursor.close();
        Iterator downloadItr = downloadsList.iterator();
        while (downloadItr.hasNext()) {
            MpegDashManifestInfo item = (MpegDashManifestInfo) downloadItr.next();
            store.add(item);
        }

        ArrayList allItems;
        synchronized (LockRegistry.lock) {
            // mapAll runs under the lock, but the scan after it does not; remove takes the lock
            // for each id.
            allItems = store.mapAll(store.keyTracker);
        }

        // Drop rows whose download no longer exists.
        ArrayList downloads = ServiceLocator.getDownloadStore().getAll();
        // Ids go into a set so that each missing download is removed, and its delete queued, only
        // once, even if it owns several entries.
        HashSet downloadIdsToRemove = new HashSet(allItems.size());
        Iterator itemsItr = allItems.iterator();
        while (itemsItr.hasNext()) {
            MpegDashManifestInfo item = (MpegDashManifestInfo) itemsItr.next();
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

    public final void remove(long id) {
        synchronized (LockRegistry.lock) {
            store.removeByKey(id);
            // The delete is queued even when memory held nothing for this id.
            bus.enqueue(new DeleteOperation(id, "download_mpeg_dash_manifest_info"));
        }
    }
}
