package player;

/**
 * Checked exception that prepare throws with the underlying FrameProcessingException as its cause.
 */
public final class VideoGraphException extends Exception {
    public VideoGraphException(Throwable cause) {
        super(cause);
    }
}
