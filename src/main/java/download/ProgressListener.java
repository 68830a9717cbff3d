package download;

/**
 * Receives download progress events and reports the state a download depends on.
 */
public interface ProgressListener {

    /**
     * Called when a download error occurs.
     */
    void onFailure();

    /**
     * Returns true if the download process is paused.
     */
    boolean isPaused();

    /**
     * Returns true if internet connection is currently lost.
     */
    boolean isConnectionLost();

    /**
     * Reports progress of a download chunk in bytes.
     *
     * @param bytes number of bytes read in the latest update
     */
    void onProgress(long bytes);

    /**
     * Returns the current network availability state.
     */
    int getNetworkState();
}
