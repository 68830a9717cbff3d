package download5;

/**
 * A running download as the stop threads of the download service see it.
 */
public abstract class DownloadTask extends app.download5.DownloadTask {
}
