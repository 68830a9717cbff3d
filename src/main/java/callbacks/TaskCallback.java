/*
 * Finds, for one download, the first stored playlist entry that a TrackSelector accepts. It reads
 * the HLS or DASH store from ServiceLocator under the download's task id. As a ContentCallback it
 * also passes loaded content on to SubscriptionDownloadCallback.onMinerListLoaded.
 */
package callbacks;

import java.util.ArrayList;

import app.browser5.ServiceLocator;
import app.download5.BaseDownloadTask;
import app.model.TaskRef;
import app.model.TaskSummary;
import app.selection.TrackSelector;

/**
 * Looks up the stored tracks of a segment download when its playlist is written: kind 12 the HLS
 * playlists (select), kind 13 the DASH tracks (O). a is the download.
 */
public final class TaskCallback implements app.adblock.ContentCallback {
    public final int kind;
    public final BaseDownloadTask a;

    public TaskCallback(int kind, BaseDownloadTask task) {
        this.kind = kind;
        this.a = task;
    }

    /** Kind 8: the built-in miner list's fetch (attempt is the try's number). */
    public TaskCallback(int attempt, int kind) {
        this.kind = kind;
        // This constructor keeps no download, so select and O are only meant for instances made by
        // the other constructor.
        this.a = null;
    }

    /** Kind 8: the fetched miner list goes to the ad-block filter store. */
    @Override
    public void onContentLoaded(String content) {
        tasks.SubscriptionDownloadCallback.onMinerListLoaded(content);
    }

    /** The first stored HLS playlist the selector accepts, or null. */
    public TaskSummary select(TrackSelector selector) {
        return (TaskSummary) first(ServiceLocator.getM3u8PlaylistStore().getPlaylists(a.getTaskId()), selector);
    }

    /** The first stored DASH track the selector accepts, or null. */
    public TaskRef O(TrackSelector selector) {
        return (TaskRef) first(ServiceLocator.getMpegDashPlaylistStore().getPlaylists(a.getTaskId()), selector);
    }

    private static Object first(ArrayList tracks, TrackSelector selector) {
        // Store order decides the result: the first match wins, and an empty list or no match
        // gives null.
        for (Object track : tracks) {
            if (selector.test(track)) {
                return track;
            }
        }
        return null;
    }
}
