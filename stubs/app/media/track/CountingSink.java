// Stand-in for a part of AndroidX Media3.
package app.media.track;

/**
 * Size and rotation of the video being played.
 */
public final class CountingSink {
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public CountingSink(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }
}
