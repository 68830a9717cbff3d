/*
 * kind decides the role. onBytesRead serves the counting role on a FileDownloadTask, and run
 * serves the two saving roles. Both saves hold LockRegistry.lock, so the store lookup, the refresh
 * and the queued write are not interleaved with other code holding that lock.
 */
package app.listeners;

import android.content.ContentValues;

import app.browser5.DownloadFileStore;
import app.browser5.DownloadPartStore;
import app.browser5.DownloadPartUpdate;
import app.browser5.ServiceLocator;
import app.model.DownloadPart;
import app.model.TaskKey;
import locks.LockRegistry;
import download.ByteCountListener;
import download.FileDownloadTask;
import download.RangedDownloadTask;

/**
 * The progress callbacks of the download threads: kind 13 counts the bytes a file download of
 * unknown size has written, kind 20 saves a file download's offset, kind 21 saves a part of a
 * ranged download.
 */
public final class ListCallback implements Runnable, ByteCountListener {
    public final int kind;
    public final Object task;

    public ListCallback(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onBytesRead(int readByteCount) {
        // The in-memory offset grows by every chunk read, while progressSaver is only notified
        // rather than writing on each chunk.
        FileDownloadTask fileTask = (FileDownloadTask) task;
        fileTask.downloadInfo.offset += readByteCount;
        fileTask.progressSaver.notifyThrottled();
    }

    @Override
    public void run() {
        if (kind == 21) {
            DownloadPart part = ((RangedDownloadTask) task).info;
            DownloadPartStore parts = ServiceLocator.getDownloadPartStore();
            synchronized (LockRegistry.lock) {
                // A new part gets its row on its first save, later saves update it.
                if (parts.store.containsItem(part)) {
                    parts.store.refresh(part);
                    parts.bus.enqueue(new DownloadPartUpdate(part));
                } else {
                    parts.add(part);
                }
            }
            return;
        }
        // Kind 20 only updates a file row that already exists in the store. Unlike parts, an
        // unknown TaskKey is skipped rather than added.
        TaskKey info = ((FileDownloadTask) task).downloadInfo;
        DownloadFileStore files = ServiceLocator.getDownloadFileStore();
        synchronized (LockRegistry.lock) {
            if (files.store.index.containsKey(info)) {
                files.store.refresh(info);
                // Only the downloaded column is written, for the row matched by both id and
                // fileId.
                ContentValues values = new ContentValues(1);
                values.put("downloaded", info.offset);
                files.bus.enqueue(new DownloadPartUpdate("t", "download_files", "id=? AND fileId=?", DownloadFileStore.toIdPair(info), values));
            }
        }
    }
}
