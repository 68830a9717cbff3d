// Stand-in for a part of AndroidX Media3.
package app.media.track;

import java.util.List;

import collect.ReadOnlyList;

/** The tracks of a group the user picked (indices into the group). */
public final class TrackSelectionOverride {
    public final TrackGroup group;
    public final ReadOnlyList trackIndices;

    public TrackSelectionOverride(TrackGroup group, List trackIndices) {
        this.group = group;
        // Unlike Media3, indices out of range don't throw.
        this.trackIndices = trackIndices instanceof ReadOnlyList ? (ReadOnlyList) trackIndices : new ReadOnlyList(trackIndices);
    }
}
