package app.download.worker;


/**
 * A running download as the download service keeps it in its maps.
 */
public abstract class DownloadWorker extends app.download5.DownloadTask {
}
