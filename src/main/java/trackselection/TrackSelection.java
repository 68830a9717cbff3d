package trackselection;

/**
 * A choice among the tracks of a group.
 */
public interface TrackSelection {
}
