/*
 * Handles clicks on a DownloadWarningBanner, with actionType choosing the behaviour. Type 0 shows
 * the migration info dialog unless the dontShowMigrationInfoDialog preference is true, in which
 * case it goes straight to folder picking. Any other type stores
 * cancelledImportOldDownloadDirectoryMsg as true and dismisses the banner.
 */
package app.files;

import android.content.Context;
import android.view.View;

import app.dialog.DialogActionListener;
import downloadui.DownloadTask;
import app.migration.MigrationDialogState;

import com.google.android.gms.internal.measurement.o4_2;

import appinit.AppInitializer;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import settings2.AppSettings;

public final class MigrationInfoClickListener implements View.OnClickListener {
    public final DownloadWarningBanner owner;
    public final int actionType;

    public MigrationInfoClickListener(DownloadWarningBanner banner, int actionType) {
        this.actionType = actionType;
        this.owner = banner;
    }

    /**
     * Starts folder picking through a DownloadTask in mode 4, seeded with the current download
     * directory. banner.context must be a FileViewFragment whose host is a MasterActivity.
     */
    public final void showImportDialog() {
        final DownloadWarningBanner banner = this.owner;
        final MasterActivity activity = (MasterActivity) ((FileViewFragment) banner.context).y();
        final String downloadDir = AppSettings.getDownloadDirectory();
        final DownloadTask importDownloadTask = new DownloadTask(activity,downloadDir,new callbacks.ListCallback(activity, banner),4);
        importDownloadTask.pickFolder();
    }


    @Override
    public final void onClick(View view) {
        switch(actionType) {
            case 0:
                boolean dontShowMigrationInfoDialog = MigrationDialogState.preferences.getBoolean("dontShowMigrationInfoDialog", false);
                if (!dontShowMigrationInfoDialog) {
                    FileViewFragment tabFragment = (FileViewFragment) this.owner.context;
                    Context context = tabFragment.z();
                    // The dialog's listener is a DialogActionListener with code 3 that holds this
                    // listener.
                    AppInitializer.showMigrationDialog(context, R.string.migrationInfoDialogTitleFilesDetected, new DialogActionListener(3, this)).show();
                } else {
                    MigrationInfoClickListener clickListener = this;
                    clickListener.showImportDialog();
                }
                break;

            default:
                DownloadWarningBanner banner = this.owner;
                AppSettings.preferences.putBoolean("cancelledImportOldDownloadDirectoryMsg", true);
                banner.dismiss();
                break;
        }

    }
}
