// Stand-in for a part of AndroidX Media3.
package media;

/**
 * A failure while building or running the frame processing of the video output.
 */
public final class FrameProcessingException extends Exception {
    public FrameProcessingException(Throwable cause) {
        super(cause);
    }
}
