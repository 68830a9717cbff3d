package download;

/**
 * Listener for receiving updates to the total download size.
 */
public interface SizeListener {

    /**
     * Called when the total file size becomes known or is updated.
     *
     * @param totalSize total download size in bytes
     */
    void onSizeChanged(long totalSize);
}
