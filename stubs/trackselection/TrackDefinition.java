// Stand-in for a part of AndroidX Media3.
package trackselection;

/**
 * The tracks of a group that a selection may choose from, and the selection type.
 */
public final class TrackDefinition {
    public Object group;
    public int[] tracks;
    public int type;
}
