/*
 * Confirms a choice from a list of playlist links. The chosen LinkInfo's url is passed, with the
 * MediaInfo held in the DownloadTask, to the DownloadLauncher for a single launch. A link with a
 * null url does nothing.
 */
package app.promo;

import app.download.DownloadLauncher;
import app.download.MediaInfo;

import config.remote.Callback;

import downloadui.DownloadTask;

import java.util.List;

import playlist.model.LinkInfo;

public final class ListItemSelectionHandler extends SelectionDialogListener {
    public Callback callbacks;
    /**
     * Must be filled before confirmation, since onItemChosen indexes it with the selected
     * position.
     */
    public List items;

    @Override
    public final void onItemChosen(int index) {
        LinkInfo selectedItem = (LinkInfo) this.items.get(index);
        DownloadTask host = (DownloadTask) this.callbacks.target;
        String playlistUrl = selectedItem.url;
        if (playlistUrl != null) {
            DownloadLauncher starter = (DownloadLauncher) host.extra;
            MediaInfo mediaInfo = (MediaInfo) host.target;
            starter.launchSingle(mediaInfo, playlistUrl);
        }
    }

}
