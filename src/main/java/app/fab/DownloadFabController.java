package app.fab;

/**
 * The download button's controller (a PlaybackController) as page loads see it.
 */
public abstract class DownloadFabController extends player.PlaybackController {
    public DownloadFabController() {
        super(null, null, null);
    }

    /** Shows or hides the button and sets its color for the current tab's media. */
    public final void refresh() {
        updateFab();
    }
}
