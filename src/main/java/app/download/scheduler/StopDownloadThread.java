/*
 * Stops one download on a background thread with the caller's status and flags, waits for its
 * worker thread, then clears the download's progress notification. Unlike StopAndRemoveThread, it
 * leaves the task in the store and keeps its files.
 */
package app.download.scheduler;

import app.download5.DownloadTask;
import app.logging.BrowserUtils;
import app.stream.StreamResolver;

public final class StopDownloadThread extends Thread {

    public final DownloadTask download;
    public final String tag;
    public final int flags;
    public final int status;
    public final DownloadQueueThread owner;

    public StopDownloadThread(DownloadQueueThread owner, DownloadTask download, int status, int flags){
        super("StopDownloadTask");
        this.owner = owner;
        this.download = download;
        this.status = status;
        this.flags = flags;
        this.tag = StopDownloadThread.class.getSimpleName();
    }

    @Override
    public final void run() {
        String tagName = this.tag;
        int flags = this.flags;
        int status = this.status;
        DownloadTask download = this.download;
        try {
            download.cancel(status, flags);
            download.workerThread.join();
            download.getTaskId();
            StreamResolver.buildUrl(tagName);
        } catch (Exception exception) {
            BrowserUtils.logThrowable(exception);
            exception.getMessage();
            StreamResolver.buildUrl(tagName);
        }

        DownloadQueueThread owner = this.owner;
        owner.notificationManager.cancelNotification(download.getTaskId());
    }
}
