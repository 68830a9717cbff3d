// Stand-in for a part of AndroidX Media3.
package trackselection;

/**
 * A choice among the tracks of a group.
 */
public interface TrackSelection {
}
