/*
 * show() builds the panel only when none is open: a vertical list whose adapter gets the activity,
 * the tab manager and a progress callback back to this object. The three references are set before
 * the panel shows and are cleared together by its dismiss listener, so the next show() starts
 * fresh.
 */
package subscribe;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.BaseTabsController;
import app.progress.ProgressCallback;
import app.ui.list.DownloadAdapter;
import dialogs.PanelDialog;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The panel listing the media found on the current tab's pages, opened from the download button.
 * While it shows, dialog (also drawerState) and helper (its list) are set, so page loads can
 * refresh the list.
 */
public class SubscribeInfo extends app.drawer.SubscribeInfo {
    public final MasterActivity activity;
    public final BaseTabsController tabManager;
    public PanelDialog dialog;

    public SubscribeInfo(MasterActivity activity, BaseTabsController tabManager) {
        this.activity = activity;
        this.tabManager = tabManager;
    }

    public final void show() {
        // A panel that is already showing is left as it is, instead of stacking a second one on
        // top.
        if (dialog != null) {
            return;
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(1));
        DownloadAdapter adapter = new DownloadAdapter(activity, tabManager, new ProgressCallback(this));
        list.setAdapter(adapter);
        PanelDialog panel = new PanelDialog(activity, list);
        panel.setOnDismissListener(d -> {
            this.dialog = null;
            this.drawerState = null;
            this.helper = null;
        });
        this.helper = adapter;
        this.dialog = panel;
        this.drawerState = panel;
        panel.show();
    }
}
