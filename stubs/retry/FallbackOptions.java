// Stand-in for a part of AndroidX Media3.
package retry;

/**
 * Which fallbacks a failed load may take: 1 another location, 2 another track.
 */
public final class FallbackOptions {
    public final int numberOfLocations;
    public final int numberOfExcludedLocations;
    public final int numberOfTracks;
    public final int numberOfExcludedTracks;

    public FallbackOptions(int numberOfLocations, int numberOfExcludedLocations, int numberOfTracks, int numberOfExcludedTracks) {
        this.numberOfLocations = numberOfLocations;
        this.numberOfExcludedLocations = numberOfExcludedLocations;
        this.numberOfTracks = numberOfTracks;
        this.numberOfExcludedTracks = numberOfExcludedTracks;
    }

    public boolean isAvailable(int type) {
        return type == 1 ? this.numberOfLocations - this.numberOfExcludedLocations > 1
                : this.numberOfTracks - this.numberOfExcludedTracks > 1;
    }
}
