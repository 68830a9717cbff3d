// Stand-in for a part of AndroidX Media3.
package trackselection;

/**
 * A selection over some tracks of a group.
 */
public abstract class BaseTrackSelection implements TrackSelection {
    public final Object group;
    public final int[] tracks;
    public final int type;

    /**
     * This keeps the given order; Media3 sorts the tracks by bitrate.
     */
    public BaseTrackSelection(Object group, int[] tracks, int type) {
        this.group = group;
        this.tracks = tracks;
        this.type = type;
    }
}
