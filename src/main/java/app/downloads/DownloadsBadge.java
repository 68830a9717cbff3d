package app.downloads;

/**
 * The mark of downloads the user has not seen yet on the menu's downloads entry.
 */
public interface DownloadsBadge {
    /** Shows the mark as the "new downloads" flag now says. */
    void update();
}
