package download;

/**
 * Controls the cancellation state of a download task.
 */
public interface DownloadControl {

    /**
     * Returns true if the download task has been cancelled.
     *
     * @return true if cancelled, false otherwise
     */
    boolean isCancelled();

    /**
     * Cancels the download task.
     */
    void cancelTask();
}
