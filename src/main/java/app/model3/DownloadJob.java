package app.model3;

/**
 * A manifest load that a DownloadQueue runs for a download; it hears the result as a
 * DownloadCallback.
 */
public interface DownloadJob extends DownloadCallback {
}
