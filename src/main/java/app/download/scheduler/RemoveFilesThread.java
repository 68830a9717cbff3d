/*
 * Deletes a download's files on a separate thread, then sends a DOWNLOAD_FILES_REMOVED broadcast
 * carrying the download id. The broadcast is sent only after delete() returns. A null owner fails
 * before anything is deleted; a null logger fails after deletion, so no broadcast is sent.
 */
package app.download.scheduler;

import android.content.Intent;
import android.os.Handler;

import app.ui.ColorAttributes;
import app.common.MainHandler;
import filetransfer.FileDeleter;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import app.stream.StreamResolver;

public final class RemoveFilesThread extends Thread {
    public final DownloadQueueThread owner;
    public final long downloadId;
    public final String filePath;

    public RemoveFilesThread(DownloadQueueThread owner, long id, String filePath) {
        super("RemoveDownloadFilesTask");
        this.owner = owner;
        this.downloadId = id;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        long downloadId = this.downloadId;
        String filePath = this.filePath;
        DownloadQueueThread owner = this.owner;
        owner.getClass();
        int jobId = DownloadService.jobId;
        Handler handler = MainHandler.handler;
        (new FileDeleter(filePath)).delete();
        StreamResolver logger = owner.logger;
        // A null logger throws here, after the files are already deleted, so the broadcast below
        // is never sent.
        logger.getClass();
        Intent intent = new Intent("DOWNLOAD_FILES_REMOVED");
        intent.putExtra("DOWNLOAD_ID_PARAM", downloadId);
        ColorAttributes.sendBroadcast(intent);
    }
}
