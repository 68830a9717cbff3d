/*
 * Callback interface that DownloadDispatcher implements; the selection dialogs call one of its two
 * methods with the user's choice.
 */
package app.download;

import java.util.List;

/**
 * Starts the download of found media once the user has chosen what to take: the chosen tracks of
 * a playlist (TrackSelectionDialog, MultiSelectionHandler) or one entry's URL
 * (ListItemSelectionHandler).
 */
public interface DownloadLauncher {
    void launchWithList(MediaInfo mediaInfo, List selectedTracks);

    void launchSingle(MediaInfo mediaInfo, String url);
}
