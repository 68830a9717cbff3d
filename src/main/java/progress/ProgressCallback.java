/*
 * One class serves several callback roles, picked by kind. As a muxer listener it records merge
 * progress on a segment download task. As an item list or source it forwards counts and items to a
 * wrapped adapter or source. The typed constructors fix the kind for their target, while the
 * generic one takes any kind. Each method assumes its kind's target type and casts to it without
 * checking.
 */
package progress;

import app.background.BackgroundTask;
import app.browser5.ServiceLocator;
import app.download5.SegmentDownloadTask;
import app.filelist.FileListAdapter;
import app.files.FileViewContainerFragment;
import app.files.FileViewFragment;
import app.source.ItemList;
import app.source.ItemSource;
import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

/**
 * Callbacks chosen by kind:
 * <ul>
 * <li>0, built on a segment download: reports the merge of the segments; the percent goes to the
 * task's aux progress, kept in memory and saved with the task's next state change;</li>
 * <li>17: a list of rows without ads over an ItemSource (target);</li>
 * <li>27: the files of a FileListAdapter (target) as an ItemSource;</li>
 * <li>1 and 2: the file screen (host) a list or message row works for: 1 a FileViewFragment, 2
 * the FileViewContainerFragment that opens folders;</li>
 * <li>3: the migration's progress (task, the BackgroundTask that publishes it);</li>
 * <li>21: the application start's holder.</li>
 * </ul>
 */
public final class ProgressCallback implements VideoAudioMuxer$MuxerListener, ItemList, ItemSource {
    public final int kind;
    public final Object target;
    public final Object host;
    public final BackgroundTask task;

    public ProgressCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.host = target;
        // task is set only when the target is a BackgroundTask and is null otherwise; host always
        // equals target.
        this.task = target instanceof BackgroundTask ? (BackgroundTask) target : null;
    }

    public ProgressCallback(SegmentDownloadTask task) {
        this(0, task);
    }

    public ProgressCallback(FileViewFragment fragment) {
        this(1, fragment);
    }

    public ProgressCallback(FileViewContainerFragment fragment) {
        this(2, fragment);
    }

    public ProgressCallback(BackgroundTask task) {
        this(3, task);
    }

    @Override
    public void onProgressUpdate(int progressPercent, int savedSizeBytes) {
        SegmentDownloadTask task = (SegmentDownloadTask) target;
        // Locking the task keeps resumeBytes, the store entry and pendingResume consistent for any
        // other code synchronized on the same task object.
        synchronized (task) {
            task.resumeBytes = progressPercent;
            ServiceLocator.getDownloadStore().setTotalSizeNoSave(task.taskId, progressPercent);
            task.pendingResume = true;
        }
    }

    @Override
    public int getSize() {
        return getCount();
    }

    @Override
    public int getCount() {
        if (kind == 27) {
            FileListAdapter adapter = (FileListAdapter) target;
            // A null file list counts as zero rows; getItem reads the list directly, so callers
            // must ask only for positions below this count.
            return adapter.files == null ? 0 : adapter.files.size();
        }
        return ((ItemSource) target).getCount();
    }

    @Override
    public Object getItem(int position) {
        if (kind == 27) {
            return ((FileListAdapter) target).files.get(position);
        }
        return ((ItemSource) target).getItem(position);
    }

    @Override
    public boolean isItemSelected(int position) {
        // No row is ever reported as selected.
        return false;
    }
}
