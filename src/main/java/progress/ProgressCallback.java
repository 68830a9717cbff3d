package progress;

import app.browser5.ServiceLocator;
import app.download5.SegmentDownloadTask;
import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

/**
 * Callbacks chosen by kind. Built on a segment download it reports the merge of the segments: the
 * percent goes to the task's aux progress, kept in memory and saved with the task's next state
 * change.
 */
public final class ProgressCallback implements VideoAudioMuxer$MuxerListener {
    public final int kind;
    public final Object target;

    public ProgressCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ProgressCallback(SegmentDownloadTask task) {
        this(0, task);
    }

    @Override
    public void onProgressUpdate(int progressPercent, int savedSizeBytes) {
        SegmentDownloadTask task = (SegmentDownloadTask) target;
        synchronized (task) {
            task.resumeBytes = progressPercent;
            ServiceLocator.getSession().setTotalSizeNoSave(task.taskId, progressPercent);
            task.pendingResume = true;
        }
    }
}
