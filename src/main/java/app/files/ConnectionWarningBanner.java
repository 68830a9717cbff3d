/*
 * Error banner for the downloads screen that picks one warning from storage state, connectivity
 * and the stored download tasks, or hides its container. refresh reads every task from the
 * download store once and then tests conditions in a fixed order. The first condition that matches
 * shows its message and returns. The three click listeners are public fields filled in by whoever
 * creates the banner, so refresh must not run before they are set.
 */
package app.files;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

import valnonix.apps.vd.R;

import app.browser5.ServiceLocator;
import app.download4.DownloadIntentFactory;
import app.logging.BrowserUtils;
import app.model.DownloadTask;
import app.net.NetworkChecker;
import callbacks.ActionCallback;
import settings2.AppSettings;
import views.MessageBanner;

public final class ConnectionWarningBanner extends MessageBanner {
    public Context context;
    public WarningActionListener settingsAction;
    public WarningActionListener retryAction;
    public WarningActionListener downloadsAction;

    public ConnectionWarningBanner(FrameLayout container) {
        super(container);
    }

    /**
     * Only a task whose connection was lost counts; an empty list gives false.
     */
    public static boolean hasStalledItem(ArrayList arrayList) {
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            DownloadTask downloadTask = (DownloadTask) iterator.next();
            if (downloadTask.isConnectionLost()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void refresh() {
        new DownloadIntentFactory();
        ArrayList tasks = ServiceLocator.getDownloadStore().getAll();
        // Unmounted storage is tested first, so it hides every connection message, even when tasks
        // are stalled.
        if (BrowserUtils.isExternalStorageUnmounted()) {
            showWarning(R.string.storageNotMountedMsg, null, new ActionCallback(7, this));
            return;
        }
        // Both offline branches need at least one stalled task; being offline with no such task
        // falls through to the later checks.
        if (!new NetworkChecker().isOnline() && hasStalledItem(tasks)) {
            showMessageWithIcons(R.string.noConnectionMsg, R.drawable.ic_msg_warning, this.retryAction, R.drawable.ic_menu_settings, this.retryAction);
            return;
        }
        if (!com.bumptech.glide.d_2.p() && hasStalledItem(tasks)) {
            showMessageWithIcons(R.string.noDownloadConnectionMsg, R.drawable.ic_msg_warning, this.settingsAction, R.drawable.ic_menu_settings, this.settingsAction);
            return;
        }
        // The preference defaults to true, so this message shows until the downloads action stores
        // false.
        if (AppSettings.preferences.getBoolean("showDownloadsWithConnectionLostMsg", true) && com.bumptech.glide.d_2.p() && hasStalledItem(tasks)) {
            showWarning(R.string.downloadsWithConnectionLostMsg, null, this.downloadsAction);
            return;
        }
        // Reached only when no earlier branch matched: the first failed task with error code 2005
        // shows the battery-low message; otherwise the container is hidden.
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            DownloadTask downloadTask = (DownloadTask) iterator.next();
            if (downloadTask.isFailed() && downloadTask.errorCode == 2005) {
                showMessageWithIcons(R.string.batteryLowMsg, R.drawable.ic_msg_warning, this.settingsAction, R.drawable.ic_menu_settings, this.settingsAction);
                return;
            }
        }
        ((FrameLayout) this.container).setVisibility(View.GONE);
    }
}
