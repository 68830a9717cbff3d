/*
 * Builds its PlaybackController base with all three arguments null.
 */
package app.fab;

/**
 * The download button's controller (a PlaybackController) as page loads see it.
 */
public abstract class DownloadFabController extends player.PlaybackController {
    public DownloadFabController() {
        super(null, null, null);
    }
}
