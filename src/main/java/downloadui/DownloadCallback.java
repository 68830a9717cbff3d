package downloadui;

/**
 * Receiver of the media a page script reports for a tab (the older name of what DownloadTask
 * carries).
 */
public interface DownloadCallback {
}
