package download;

/**
 * Callback interface used to observe streaming progress during data transfer operations.
 */
public interface ByteCountListener {

    /**
     * Called whenever a stream chunk has been processed.
     *
     * @param readByteCount number of bytes read or transferred in the latest operation
     */
    void onBytesRead(int readByteCount);
}
