package trackselection;

/**
 * Makes the track selections of a player.
 */
public interface TrackSelectionFactory {
}
