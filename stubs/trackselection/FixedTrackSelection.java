// Stand-in for a part of AndroidX Media3.
package trackselection;

/**
 * Always the one given track.
 */
public final class FixedTrackSelection extends BaseTrackSelection {
    public FixedTrackSelection(int track, int type, Object group) {
        super(group, new int[]{track}, type);
    }
}
