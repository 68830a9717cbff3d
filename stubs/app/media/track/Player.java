// Stand-in for a part of AndroidX Media3.
package app.media.track;

/** The player as its settings panel sees it: which commands it takes and its track choices. */
public interface Player {
    boolean isCommandAvailable(int command);

    TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);
}
