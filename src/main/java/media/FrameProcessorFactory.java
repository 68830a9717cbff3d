package media;

/**
 * Makes the frame processors of the video output.
 */
public interface FrameProcessorFactory {
}
