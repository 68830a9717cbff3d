// Stand-in for a part of AndroidX Media3.
package media;

/**
 * Format of the video track going to the output.
 */
public final class TrackFormat {
    public ColorSpec colorSpec;
}
