// Stand-in for a part of the Firebase component runtime.
package app.media.track;

/**
 * Holds a dialog holder to be filled in and built.
 */
public final class TrackSelectionBuilder {
    public final TrackSelectionDialog dialog;

    public TrackSelectionBuilder(TrackSelectionDialog dialog) {
        this.dialog = dialog;
    }
}
