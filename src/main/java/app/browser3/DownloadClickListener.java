/*
 * Handles clicks in the download panel in one of two modes. Mode 0 takes the MediaInfo stored in
 * the clicked view's tag, hands it to a DownloadDispatcher built on the adapter's host activity,
 * and closes the panel dialog. Any other mode stops the current tab's loading if a tab exists,
 * closes the same dialog and passes a message resource to c_2.Q with the activity.
 */
package app.browser3;

import android.view.View;

import app.browser.BaseTabsController;
import app.browser.Tab;
import app.download.DownloadDispatcher;
import app.download.MediaInfo;
import app.webview.ToolbarCallbacks;

import app.progress.ProgressCallback;

import dialogs.PanelDialog;

import app.ui.list.DownloadAdapter;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import subscribe.SubscribeInfo;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    /**
     * Chooses the branch in onClick: 0 dispatches a download, and every other value takes the
     * default branch.
     */
    public int mode;

    public DownloadClickListener(DownloadAdapter controller, int i) {
        this.mode = i;
        this.adapter = controller;
    }

    /**
     * Folds the mode to 0 or 1, so 1 stays 1 and any other value such as 5 becomes 0; the third
     * argument is ignored.
     */
    public DownloadClickListener(DownloadAdapter controller, int i, int unused) {
        this(controller, i != 1 ? 0 : 1);
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        DownloadAdapter controller = this.adapter;
        switch (i) {
            case 0:
                // The tag must hold a MediaInfo or null here, otherwise the cast throws before the
                // dialog is cancelled.
                new DownloadDispatcher((MasterActivity) controller.host, 1).dispatch((MediaInfo) view.getTag());
                ((PanelDialog) ((SubscribeInfo) ((ProgressCallback) controller.icons).value).dialog).cancel();
                return;
            default:
                Tab currentTab = ((BaseTabsController) (ToolbarCallbacks) controller.source).getCurrentTab();
                // There may be no open tab, so the stop is skipped on null and the dialog is still
                // cancelled.
                if (currentTab != null) {
                    currentTab.stopLoading();
                }
                ((PanelDialog) ((SubscribeInfo) ((ProgressCallback) controller.icons).value).dialog).cancel();
                MasterActivity mA = (MasterActivity) controller.host;
                com.bumptech.glide.c_2.Q(mA, R.string.browserViewContainerDownloadsListClearedMsg);
                return;
        }
    }
}
