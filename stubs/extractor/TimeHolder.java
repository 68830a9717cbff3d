// Stand-in for a part of AndroidX Media3.
package extractor;

/**
 * Holds a value a parser reads out, such as a frame's first sample number.
 */
public final class TimeHolder {
    public long value;
}
