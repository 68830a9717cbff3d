/*
 * Keeps a tab's found items and the thumbnail tasks started for them. A subclass adds an item and
 * then calls loadThumbnail. That method picks a loader by the item's kind, records the task, tells
 * the tracker, and runs the task on the AsyncTask thread pool.
 */
package thumbnail;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.download.MediaInfo;
import net.jalvovia.RequestKey;

/**
 * Holds the media found on a tab and starts one thumbnail task per item, picked by what the item
 * is; the tracker hears when a load starts and when a thumbnail has been set.
 */
public class ThumbnailManager {
    /**
     * Every started task is appended here; nothing in this class removes one.
     */
    public final ArrayList thumbnailTasks = new ArrayList(4);
    public final List items = new ArrayList();
    /**
     * Optional; when null, loads start without any notice.
     */
    public ThumbnailCallback tracker;

    /**
     * A linear search by request equality that returns the first match, or null.
     */
    public final MediaInfo findItem(RequestKey request) {
        for (Object item : this.items) {
            MediaInfo info = (MediaInfo) item;
            if (info.request.equals(request)) {
                return info;
            }
        }
        return null;
    }

    /**
     * A thumbnail named by the page is downloaded; otherwise a frame is taken from the media: the
     * first segment of an HLS or DASH stream, the smallest item of a static list, or the file.
     */
    public final ThumbnailTask loadThumbnail(MediaInfo info) {
        ThumbnailTask task;
        // The tests run in order, so an item with its own thumbnail request is downloaded even if
        // it is also a stream. A dynamic or HLS item goes to HlsThumbnailLoader before the DASH
        // test is reached.
        if (info.thumbnailRequest != null) {
            RemoteThumbnailLoader remote = new RemoteThumbnailLoader(this, info);
            remote.url = info.thumbnailRequest;
            task = remote;
        } else if (info.isDynamicSource() || info.isHlsSource()) {
            task = new HlsThumbnailLoader(this, info);
        } else if (info.isMpegDashSource()) {
            task = new ThumbnailLoader(this, info);
        } else if (info.isStaticSource()) {
            task = new PlaylistThumbnailLoader(this, info);
        } else {
            task = new LocalThumbnailLoader(this, info);
        }
        // The task is recorded and the tracker told before it starts, so onLoadStarted always
        // comes before the task begins work.
        this.thumbnailTasks.add(task);
        if (this.tracker != null) {
            this.tracker.onLoadStarted();
        }
        // THREAD_POOL_EXECUTOR runs the tasks in parallel instead of one after another on
        // AsyncTask's serial default.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }
}
