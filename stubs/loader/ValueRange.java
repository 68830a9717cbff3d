// Stand-in for a part of AndroidX Media3.
package loader;

/**
 * The range of positions a loader accepts: [0, end), and the earliest start kept.
 */
public final class ValueRange {
    public static long end = Long.MAX_VALUE;
    public static long minStart = 0;

    private ValueRange() {
    }
}
