/*
 * Stops a download and then removes it on a background thread. It cancels the task, waits for the
 * task's worker thread to end, drops the task from the DownloadStore, clears both of its
 * notification ids, deletes its file and broadcasts DOWNLOAD_FILES_REMOVED. Joining the worker
 * first means deletion starts only after the worker has stopped. The last steps repeat what
 * RemoveFilesThread does.
 */
package app.download.scheduler;

import android.content.Intent;
import android.os.Handler;

import app.browser5.ServiceLocator;
import app.download5.DownloadTask;
import app.logging.BrowserUtils;
import app.stream.StreamResolver;
import filetransfer.FileDeleter;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import app.ui.ColorAttributes;
import app.common.MainHandler;

public final class StopAndRemoveThread extends Thread {
    //fields
    public final DownloadTask download;
    public final String tag;
    public final DownloadQueueThread owner;

    public StopAndRemoveThread(DownloadQueueThread owner, DownloadTask download) {
        super("StopAndRemoveDownloadTask");
        this.owner = owner;
        this.download = download;
        this.tag = StopAndRemoveThread.class.getSimpleName();
    }

    @Override
    public final void run() {
        String tagName = this.tag;
        try {
            DownloadTask download = this.download;
            synchronized (download) {
                download.cancel(4, 0);
            }
            // Blocks until the worker exits. An interrupt or a failing cancel is logged by the
            // catch below, and removal still goes ahead.
            this.download.workerThread.join();
            this.download.getTaskId();
            StreamResolver.buildUrl(tagName);
        } catch (Exception exception) {
            BrowserUtils.logThrowable(exception);
            exception.getMessage();
            StreamResolver.buildUrl(tagName);
        }
        DownloadQueueThread owner = this.owner;
        long downloadId = this.download.getTaskId();
        owner.getClass();
        // Removal from the store happens even when stopping failed.
        ServiceLocator.getDownloadStore().remove(downloadId);
        NotificationHelper notifications = owner.notificationManager;
        // Clears id + 1000, the progress id; the next line passes id + 2000, the finish and error
        // id, to the same notifier method.
        notifications.cancelNotification(downloadId);
        notifications.notifier.f((int) downloadId + 2000);
        DownloadQueueThread owner2 = this.owner;
        long downloadId2 = this.download.getTaskId();
        String filePath = this.download.getFilePath();
        owner2.getClass();
        int jobId = DownloadService.jobId;
        Handler handler = MainHandler.handler;
        (new FileDeleter(filePath)).delete();
        StreamResolver logger = owner2.logger;
        logger.getClass();
        Intent intent = new Intent("DOWNLOAD_FILES_REMOVED");
        intent.putExtra("DOWNLOAD_ID_PARAM", downloadId2);
        ColorAttributes.sendBroadcast(intent);
    }
}
