// Stand-in for a part of AndroidX Media3.
package extractor;

/**
 * A position in a stream to seek to, and the media time it starts at.
 */
public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
