// Stand-in for a part of AndroidX Media3.
package media;

/**
 * Makes the frame processors of the video output.
 */
public interface FrameProcessorFactory {
}
