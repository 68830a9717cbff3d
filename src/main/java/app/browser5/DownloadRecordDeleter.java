/*
 * Deletes one download's row from the download table by its id, then removes that id from five
 * related stores, all while holding LockRegistry.lock so the row and the store entries are cleared
 * in one locked step.
 */
package app.browser5;

import android.database.sqlite.SQLiteDatabase;

import app.db.queue.DbOperation;
import locks.LockRegistry;

public final class DownloadRecordDeleter implements DbOperation {
    /**
     * Must be set before execute runs, because the delete and every remove call use it as their
     * key.
     */
    public long downloadId;

    @Override
    public final void execute(SQLiteDatabase sQLiteDatabase) {
        synchronized (LockRegistry.lock) {
            String[] ss = {Long.toString(downloadId)};
            sQLiteDatabase.delete("download", "id" + "=?", ss);

            ServiceLocator.getDownloadPartStore().remove(downloadId);
            ServiceLocator.getDownloadFileStore().remove(downloadId);
            ServiceLocator.getM3u8PlaylistStore().remove(downloadId);
            ServiceLocator.getMpegDashPlaylistStore().remove(downloadId);
            ServiceLocator.getMpegDashManifestStore().remove(downloadId);

        }
    }
}
