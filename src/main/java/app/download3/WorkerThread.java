/*
 * The constructor picks the job. With a SegmentDownloadTask, the thread is named after the task id
 * and downloads; with a PinLockActivity, it only resets the PIN screen. Stored HLS playlists win
 * over stored DASH tracks when both exist. Both media paths run in state 1, send any exception to
 * handleError, and end in discard unless the HLS path reports the finish as already sent.
 */
package app.download3;

import java.util.ArrayList;

import app.browser5.ServiceLocator;
import app.download5.SegmentDownloadTask;
import app.extractor.SiteExtractor;
import app.logging.BrowserUtils;
import app.model.TaskRef;
import app.model.TaskSummary;
import app.model3.DownloadContext;
import app.stream.StreamResolver;
import app.tasks.TaskHandler;
import b8.ConfigWrapper;
import net.jalvovia.RequestKey;
import pinlock2.PinLockActivity;
import playlist.MediaPlaylist;
import playlist.Playlist;

/**
 * The thread of one download: a download with stored HLS playlists fetches their segments, one
 * with stored DASH tracks fetches the manifest's segments, any other downloads the file itself.
 * The service hears of the end through the task's finish intent. Built on a PinLockActivity, it is
 * the runnable that refreshes the activity's step text on the main thread.
 */
public final class WorkerThread extends Thread {
    public final Object target;

    public WorkerThread(SegmentDownloadTask job, long id) {
        // The name carries the task id, which tells parallel download threads apart.
        super("DownloadWorkerThread-" + id);
        this.target = job;
    }

    public WorkerThread(PinLockActivity activity) {
        this.target = activity;
    }

    @Override
    public void run() {
        // The PIN variant returns here and never touches download state.
        if (target instanceof PinLockActivity) {
            // After a wrong PIN: the dots are cleared so that the PIN can be entered again.
            ((PinLockActivity) target).setPinText("");
            ((PinLockActivity) target).updateStepText();
            return;
        }
        SegmentDownloadTask job = (SegmentDownloadTask) target;
        long id = job.getTaskId();
        ArrayList<TaskSummary> playlists = ServiceLocator.getM3u8PlaylistStore().getPlaylists(id);
        ArrayList<TaskRef> tracks = ServiceLocator.getMpegDashPlaylistStore().getPlaylists(id);
        // With nothing stored, execute runs alone: this method adds no state change, error routing
        // or discard.
        if (playlists.isEmpty() && tracks.isEmpty()) {
            job.execute();
            return;
        }
        // Stays false on the DASH path and after an exception, so those always end in discard.
        boolean finishSent = false;
        try {
            job.setState(1);
            if (!playlists.isEmpty()) {
                finishSent = downloadHls(job, playlists);
            } else {
                downloadDash(job, tracks);
            }
        } catch (Exception e) {
            job.handleError(e);
        }
        if (!finishSent) {
            job.discard();
        }
    }

    /**
     * Fetches every media playlist; a failure has already failed the task through the listener.
     * A single media file behind all playlists is fetched as a file, else the segments. Returns
     * true when the finish has been sent already, by the listener or by the file download.
     */
    private static boolean downloadHls(SegmentDownloadTask job, ArrayList<TaskSummary> summaries) throws Exception {
        ArrayList<MediaPlaylist> parsed = new ArrayList<>(summaries.size());
        TaskHandler listener = new TaskHandler(parsed, 10, job);
        for (TaskSummary summary : summaries) {
            RequestKey request = new RequestKey(summary.title, job.getResponseInfo());
            Playlist.deliver(Playlist.fetch(new SiteExtractor(16), request), listener, null);
            // Checked after every playlist, so a failure stops the loop before the next fetch and
            // skips discard.
            if (job.getState() != 1) {
                return true;
            }
        }
        // When every playlist leads to one result, the merge path sends the finish itself.
        // Returning true keeps run from discarding afterwards.
        if (SegmentDownloadTask.hasSingleCommonResult(parsed, summaries)) {
            StreamResolver.buildUrl("c");
            job.mergeAndFinish(parsed, summaries);
            return true;
        }
        // These steps run one after another on this thread. The false return means run still calls
        // discard once checkCompletion is done.
        ArrayList keys = job.buildSegmentInfos(parsed, summaries);
        job.copyToExternalStorage();
        job.createNoMediaFile();
        job.startMultiFileThreads(keys);
        job.joinWorkers();
        job.downloadSegments(keys);
        job.checkCompletion();
        return false;
    }

    private static void downloadDash(SegmentDownloadTask job, ArrayList<TaskRef> tracks) throws Exception {
        DownloadContext context = ConfigWrapper.fetch(new SiteExtractor(16), job.getResponseInfo());
        // A manifest that fails to load is logged and fails the task with code 2010. The method
        // then returns normally, so run's discard still follows.
        if (context.error != null) {
            BrowserUtils.logThrowable(new Exception(String.valueOf(context.error)));
            job.fail(2010);
            return;
        }
        SegmentDownloadTask.buildAndStoreSegments(job, context, tracks);
    }
}
