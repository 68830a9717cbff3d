// Stand-in for a part of AndroidX Media3.
package extractor;

/**
 * The seek points around a requested time: at or before it, and after it (the same when exact).
 */
public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
