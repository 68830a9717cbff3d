/*
 * The task is looked up again from the anchor's id tag every time the menu is prepared or an item
 * is tapped, so it reflects the task's current state. onContentReady hides the actions that the
 * state rules out. isItemVisible handles a tapped item by starting the download service with the
 * matching request intent.
 */
package app.download.adapter;

import android.view.View;

import app.download4.DownloadIntentFactory;
import app.model.DownloadTask;
import app.popup.PopupMenu;
import valnonix.apps.vd.R;

/**
 * The action menu of a download row (kind 0) or a recording row (kind 1), opened from its button:
 * pause, resume, restart or remove the task whose id the button carries, as a request to its
 * download service; the service answers with the matching _RESP broadcast.
 */
public final class MoreActionsClickListener extends PopupMenu implements View.OnClickListener {
    public final int kind;

    public MoreActionsClickListener(View anchor, int kind) {
        super(anchor);
        this.kind = kind;
    }

    public final DownloadTask getTask() {
        // The tag is the Long id that the row's bind set. An untagged anchor yields null, which
        // both callers treat as no task.
        Object id = anchor.getTag();
        return id == null ? null : DownloadIntentFactory.getDownloadRequest((Long) id);
    }

    @Override
    public int[] getItemIds() {
        return new int[]{R.id.pauseDownload, R.id.resumeDownload, R.id.restartDownload, R.id.removeDownload};
    }

    @Override
    public int getLayoutRes() {
        return R.layout.download_vc_list_item_more_actions_menu;
    }

    /** Only the actions the task's state allows are shown. */
    @Override
    public void onContentReady(View contentView) {
        DownloadTask task = getTask();
        // Pause shows for any active task, resume only in state 2, and restart only after a
        // failure or success. Remove keeps whatever visibility the layout gives it.
        boolean active = task != null && task.isActive();
        boolean paused = task != null && task.state == 2;
        contentView.findViewById(R.id.pauseDownload).setVisibility(active ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.resumeDownload).setVisibility(paused ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.restartDownload).setVisibility(task != null && (task.isFailed() || task.isCompleted()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isItemVisible(int itemId) {
        String action;
        if (itemId == R.id.pauseDownload) {
            action = "DOWNLOAD_PAUSE_REQ";
        } else if (itemId == R.id.resumeDownload) {
            action = "DOWNLOAD_RESUME_REQ";
        } else if (itemId == R.id.restartDownload) {
            action = "DOWNLOAD_RESTART_REQ";
        } else if (itemId == R.id.removeDownload) {
            action = "DOWNLOAD_REMOVE_REQ";
        } else {
            // Ids other than the four actions return false and send no request.
            return false;
        }
        DownloadTask task = getTask();
        // If the task is gone from the store by the time of the tap, nothing is sent, yet the
        // click still counts as handled.
        if (task != null) {
            DownloadIntentFactory factory = new DownloadIntentFactory();
            factory.startServiceSafely(factory.createDownloadIntent(action, task));
        }
        return true;
    }
}
