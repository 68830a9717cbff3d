// Stand-in for a part of AndroidX Media3.
package trackselection;

/**
 * Makes the track selections of a player.
 */
public interface TrackSelectionFactory {
}
