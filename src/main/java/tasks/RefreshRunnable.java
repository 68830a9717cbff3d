/*
 * Each run reads every download from the store and pushes the progress of running tasks into their
 * bound row holders. It then reposts itself on the fragment's handler after fragment.pollInterval.
 */
package tasks;

import java.util.ArrayList;

import app.browser5.ServiceLocator;
import app.download.adapter.BaseDownloadItemViewHolder;
import app.files.DownloadsFragment;
import app.model.DownloadTask;

/**
 * The downloads screen's poll: refreshes the rows of running downloads in place, then posts
 * itself again after the screen's poll interval until the screen stops it.
 */
public final class RefreshRunnable implements Runnable {
    public final DownloadsFragment fragment;

    public RefreshRunnable(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without an adapter no rows are updated, but the poll still reposts, so it carries on
        // once an adapter exists.
        if (fragment.adapter != null) {
            ArrayList downloads = ServiceLocator.getDownloadStore().getAll();
            for (Object item : downloads) {
                DownloadTask task = (DownloadTask) item;
                // Finished or paused tasks are skipped, so their rows keep whatever they last
                // showed.
                if (!task.isRunning()) {
                    continue;
                }
                // Rows are looked up by download id. A task with no bound row, or with a holder of
                // another type, is skipped.
                Object holder = fragment.adapter.viewHoldersById.get(task.id);
                if (holder instanceof BaseDownloadItemViewHolder) {
                    ((BaseDownloadItemViewHolder) holder).updateProgress(task);
                }
            }
        }
        // The repost is unconditional, so the loop ends only when this runnable is removed from
        // fragment.handler.
        fragment.handler.postDelayed(this, fragment.pollInterval);
    }
}
