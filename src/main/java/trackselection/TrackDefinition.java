package trackselection;

/**
 * The tracks of a group that a selection may choose from, and the selection type.
 */
public final class TrackDefinition {
    public final Object group;
    public final int[] tracks;
    public final int type;

    public TrackDefinition(Object group, int[] tracks, int type) {
        this.group = group;
        this.tracks = tracks;
        this.type = type;
    }
}
