// Stand-in for a part of AndroidX Media3.
package upstream;

/**
 * A fallback to take after a load error: its type and how long to exclude the failed choice.
 */
public final class FallbackSelection {
    public final int type;
    public final long exclusionDurationMs;

    public FallbackSelection(int type, long exclusionDurationMs) {
        this.type = type;
        this.exclusionDurationMs = exclusionDurationMs;
    }
}
