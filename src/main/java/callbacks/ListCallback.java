/*
 * Drives a non-cancellable progress dialog through the MigrationDialogListener calls. onStarted
 * creates and shows it, and onProgress replaces its message. onContinue or onPathChanged closes
 * it, and onPathChanged also shows the error through com.bumptech.glide.c_2.R. After either
 * closing call an attached banner is refreshed. host must be an Activity because it is cast to
 * both Activity and Context.
 */
package callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.migration.MigrationDialogListener;
import valnonix.apps.vd.R;
import views.MessageBanner;

/**
 * The progress of an import of the old download folder, shown in a dialog over host (an
 * Activity): opened when the move starts, its text follows the move, closed when it ends; an error
 * is shown as a toast. A banner given with it is refreshed at the end.
 */
public final class ListCallback implements MigrationDialogListener {
    public final Object host;
    public final MessageBanner banner;
    public AlertDialog dialog;

    public ListCallback(Object host) {
        this(host, null);
    }

    public ListCallback(Object host, MessageBanner banner) {
        this.host = host;
        this.banner = banner;
    }

    @Override
    public void onStarted() {
        Activity activity = (Activity) host;
        // A finishing activity gets no dialog, so dialog stays null: later progress calls are then
        // ignored and close does nothing.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.migrationInfoDialogTitleImport)
                .setMessage(R.string.migrationCalculatingSizeMsg)
                .setCancelable(false)
                .create();
        dialog.show();
    }

    @Override
    public void onProgress(String message) {
        // The dialog is null before onStarted, after close, or when the activity was finishing.
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    @Override
    public void onContinue() {
        close();
        if (banner != null) {
            banner.refresh();
        }
    }

    @Override
    public void onPathChanged(String errorMessage) {
        close();
        com.bumptech.glide.c_2.R(0, (Context) host, errorMessage);
        if (banner != null) {
            banner.refresh();
        }
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that a second close or a late onProgress does nothing.
            dialog = null;
        }
    }
}
