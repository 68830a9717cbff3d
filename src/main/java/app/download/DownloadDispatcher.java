/*
 * Routes a found media item by its kind. dispatch probes an HLS master playlist in the background
 * while its playlist or encryption flag is still unknown. handleRequest opens the track dialog for
 * HLS master and DASH items. The launcher callbacks then turn the user's choice into downloads.
 */
package app.download;

import android.app.Activity;

import java.util.List;

import app.background.BackgroundTask;
import app.download.util.DownloadUtils;
import app.media.track.TrackSelectionDialog;
import executors.Executors2;
import net.jalvovia.RequestKey;

/**
 * Starts the download of media found on a page. An HLS master playlist is first probed for
 * encryption and a direct stream, then it and a DASH manifest go through the track selection
 * dialog, which calls back launchWithList with the chosen tracks; anything else is downloaded as a
 * file.
 */
public final class DownloadDispatcher implements DownloadLauncher {
    public final Activity activity;
    public final int kind;

    public DownloadDispatcher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void dispatch(MediaInfo info) {
        // Both flags must be known to skip the probe: hasPlaylistFlag TRUE with encrypted null
        // still goes to BackgroundTask, which receives this dispatcher together with the item.
        if (info.kind == MediaInfo.KIND_HLS_MASTER && (info.hasPlaylistFlag == null || info.encrypted == null)) {
            new BackgroundTask(this, info).executeOnExecutor(Executors2.EXECUTOR, new Void[0]);
            return;
        }
        handleRequest(info);
    }

    public void handleRequest(MediaInfo info) {
        switch (info.kind) {
            case MediaInfo.KIND_HLS_MASTER:
                new TrackSelectionDialog(activity, info, this).showDialog();
                return;
            case MediaInfo.KIND_DASH:
                new TrackSelectionDialog(activity, info, this, 0).showDialog();
                return;
            // KIND_FILE, KIND_STATIC and KIND_HLS_MEDIA all end up here as one file download of
            // the item's own request.
            default:
                DownloadUtils.startSingleDownload(activity, info.name, info.request, info.originPage);
        }
    }

    @Override
    public void launchWithList(MediaInfo info, List selectedTracks) {
        // DASH tracks go through enqueueDownloads and HLS tracks through scheduleDownloads; both
        // get the name, the origin page and the live flag.
        if (info.kind == MediaInfo.KIND_DASH) {
            DownloadUtils.enqueueDownloads(activity, info.name, selectedTracks, info.request, info.originPage, info.live);
        } else {
            DownloadUtils.scheduleDownloads(activity, info.name, selectedTracks, info.request, info.originPage, info.live);
        }
    }

    @Override
    public void launchSingle(MediaInfo info, String url) {
        // The chosen entry's URL gets its own RequestKey, built together with the item's request.
        DownloadUtils.startSingleDownload(activity, info.name, new RequestKey(url, info.request), info.originPage);
    }
}
