// Stand-in for a part of AndroidX Media3.
package extractor;

/**
 * A stream that can only be read from its start.
 */
public final class UnseekableMap implements SeekMap {
    public final long durationUs;

    public UnseekableMap(long durationUs) {
        this.durationUs = durationUs;
    }
}
