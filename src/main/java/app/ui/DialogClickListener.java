/*
 * Handles clicks in several unrelated dialogs, with type selecting both the action and how target
 * is cast. A click may record the chosen index, run a pending action, open a help page, cancel a
 * conversion task, or open battery optimization settings. It may also save a new file sort order
 * and refresh a file list, or start a bookmark import or export. Only some branches dismiss the
 * dialog themselves. The single-argument constructor fixes type 5 for a ConversionTask target.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.n_2;

import adsutil.AdDebugDialog;
import adsutil.AdUtils;
import adsutil.PendingAction;
import app.analytics.Analytics;
import app.background2.ServiceRegistry;
import app.bookmarks.BookmarkClickListener;
import app.bookmarks.BookmarkController;
import app.bookmarks.BookmarkDialogParams;
import app.bookmarks.BookmarkMenuAction;
import app.bookmarks.ResultCallback;
import app.browser.menu2.MenuItem2;
import app.browser.menu2.SyncDialogItems;
import app.filelist.FileListAdapter;
import app.filelist.SimpleFileListAdapter;
import app.settings.FileSortSettings;
import app.task.ConversionTask;
import dialogs.DialogBuilder;
import config.remote.Callback;
import flags.BitFlags;
import intents.IntentHelper;

import com.google.android.gms.internal.ads.kd1;

import java.util.concurrent.atomic.AtomicInteger;

import valnonix.apps.vd.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public int type;
    public final Object target;

    public DialogClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public DialogClickListener(ConversionTask task) {
        this(5, task);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                ListChoiceDialog choiceDialog = (ListChoiceDialog) target;
                // The picked index is stored first, so it is already in place when the choice
                // dialog's positive-button handling runs.
                choiceDialog.clickedIndex = which;
                choiceDialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                break;
            case 1:
                ((AtomicInteger) target).set(which);
                break;
            case 2:
                ((PendingAction) target).perform();
                break;
            case 3:
                AdUtils ca = ServiceRegistry.instance.adUtils;
                AdUtils.openUri(((AdDebugDialog) target).context,
                        Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            case 5:
                ConversionTask task = (ConversionTask) target;

                // The listener is told about the cancel before the task itself is cancelled.
                task.listener.onCancel();

                task.cancel(true);
                break;
            case 4:
                // Below API 23 this click does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    IntentHelper.openBatteryOptimizationSettings((Context) target);
                    Analytics.logParam("impression_conversion", "battery_optimization_problem_popup");
                }
                break;
            case 6:
                int currentSortOrder = FileSortSettings.getSortOrder();
                // Falls back to 1 when no value from BitFlags.values(7) has an ordinal equal to
                // which.
                int newSortOrder = 1;

                // Picks the value whose ordinal matches the clicked row. For example, clicking row
                // 2 selects the value whose BitFlags.ordinal is 2.
                for (int ascending : BitFlags.values(7)) {
                    int a = BitFlags.ordinal(ascending);
                    if (a == which) {
                        newSortOrder = ascending;
                        break;
                    }
                }

                // The order is stored and the list refreshed only when the order changed. The
                // dialog is dismissed either way.
                if (currentSortOrder != newSortOrder) {
                    String s = kd1.x(newSortOrder);
                    FileSortSettings.settingsStore.putString("fileSortOrder", s);
                    final Callback listener = (Callback) target;
                    // A listener kind of 21 means its target is a FileListAdapter, and every other
                    // kind is treated as a SimpleFileListAdapter.
                    switch (listener.kind) {
                        case 21:
                            ((FileListAdapter) listener.target).refreshList();
                            break;
                        default:
                            SimpleFileListAdapter simpleAdapter = (SimpleFileListAdapter) listener.target;
                            String str = SimpleFileListAdapter.TAG;
                            simpleAdapter.refreshList();
                    }
                }

                dialog.dismiss();
                break;
            default:
                // The clicked row indexes SyncDialogItems.items, so the row order must match that
                // list. A row that is neither import nor export only dismisses the dialog.
                final MenuItem2 item = (MenuItem2) SyncDialogItems.items.get(which);
                final int titleRes = item.label;

                if (titleRes == R.string.browserViewContainerBookmarkSyncDialogImportFromFile) {
                    n_2 fm = (n_2) target;
                    // From API 30 the system document picker is launched with request code 10002
                    // and a ResultCallback of kind 1. Older versions show the app's own file
                    // dialog with a BookmarkMenuAction of kind 1.
                    if (Build.VERSION.SDK_INT >= 30) {
                        BookmarkClickListener clickListener = (BookmarkClickListener) fm.a;
                        ResultCallback callback = new ResultCallback(1, clickListener);
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("*/*");
                        ((BookmarkController) clickListener.owner).activity.launch(intent, 10002, callback);
                    } else {
                        BookmarkClickListener clickListener = (BookmarkClickListener) fm.a;
                        final DialogBuilder builder = clickListener.createFileDialog(new BookmarkDialogParams(), new BookmarkMenuAction(clickListener, 1));
                        builder.title = ((BookmarkController) clickListener.owner).activity.getString(R.string.browserViewContainerBookmarkImportDialogTitle);
                        builder.show();
                    }
                } else if (titleRes == R.string.browserViewContainerBookmarkSyncDialogExportToFile) {
                    n_2 fm = (n_2) target;
                    // Export mirrors import, using request code 10003 and kind 0, and suggests the
                    // file name bookmarks.bkm to the system picker.
                    if (Build.VERSION.SDK_INT >= 30) {
                        BookmarkClickListener clickListener = (BookmarkClickListener) fm.a;
                        ResultCallback callback = new ResultCallback(0, clickListener);
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.setType("*/*");
                        intent.putExtra("android.intent.extra.TITLE", "bookmarks.bkm");
                        ((BookmarkController) clickListener.owner).activity.launch(intent, 10003, callback);
                    } else {
                        BookmarkClickListener clickListener = (BookmarkClickListener) fm.a;

                        final DialogBuilder builder = clickListener.createFileDialog(new BookmarkDialogParams(), new BookmarkMenuAction(clickListener, 0));
                        builder.title = ((BookmarkController) clickListener.owner).activity.getString(R.string.browserViewContainerBookmarkExportDialogTitle);
                        // The in-app dialog on older versions proposes bookmarks as the name and
                        // turns on allowDirectoryAccess.
                        builder.defaultName = "bookmarks";
                        builder.allowDirectoryAccess = true;
                        builder.show();
                    }
                }
                dialog.dismiss();
        }
    }
}
