package callbacks;

import java.util.ArrayList;

import app.browser5.ServiceLocator;
import app.download5.BaseDownloadTask;
import app.selection.TrackSelector;

/**
 * Looks up the stored tracks of a segment download when its playlist is written: kind 12 the HLS
 * playlists (TaskSummary), kind 13 the DASH tracks (TaskRef).
 */
public final class TaskCallback {
    public final int kind;
    public final BaseDownloadTask task;

    public TaskCallback(int kind, BaseDownloadTask task) {
        this.kind = kind;
        this.task = task;
    }

    /**
     * The first stored track the selector accepts, or null.
     */
    public Object select(TrackSelector selector) {
        long id = task.getTaskId();
        ArrayList tracks = kind == 12 ? ServiceLocator.getBookmarks().getPlaylists(id) : ServiceLocator.getDownloads().getPlaylists(id);
        for (Object track : tracks) {
            if (selector.test(track)) {
                return track;
            }
        }
        return null;
    }
}
