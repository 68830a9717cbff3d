// Stand-in for a part of AndroidX Media3.
package app.media.track;

import java.util.List;

/**
 * Forces the chosen tracks of one track group.
 */
public final class TrackOverride {
    public final Object trackGroup;
    public final List<Integer> trackIndices;

    public TrackOverride(Object trackGroup, List<Integer> trackIndices) {
        this.trackGroup = trackGroup;
        this.trackIndices = trackIndices;
    }
}
