/*
 * On OK, works out the download folder on the chosen storage and stores it as
 * downloadDirectoryRoot. It puts that folder on the request and hands the move of existing files
 * to DialogActionListener with a MoveRequest. Nothing happens when the selection is unchanged or
 * when the computed folder equals the current one.
 */
package common;

import android.app.Activity;
import android.content.DialogInterface;

import java.io.File;

import app.dialog.DialogActionListener;
import app.dialog.StorageDialogHolder;
import app.promo.TrackedRequest;
import media.Downloads;
import settings2.AppSettings;
import storagemove.MoveRequest;
import valnonix.apps.vd.R;

/**
 * OK of the storage choice dialog: a storage other than the current one becomes the download
 * directory (its default album folder), and the files already downloaded are moved there in the background
 * (DialogActionListener, once the storage permission is granted).
 */
public final class StorageConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Downloads downloads;
    public final TrackedRequest request;
    public final StorageDialogHolder holder;

    public StorageConfirmListener(Activity activity, Downloads downloads, TrackedRequest request, StorageDialogHolder holder) {
        this.activity = activity;
        this.downloads = downloads;
        this.request = request;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Leaving the initially selected storage chosen means there is nothing to change.
        if (this.holder.selectedIndex == this.holder.initialIndex) {
            return;
        }
        String root = (String) this.holder.storages.get(this.holder.selectedIndex);
        // For example, root "/storage/sd" with the album name "Album" gives "/storage/sd/Album".
        String newDirectory = new File(root, this.activity.getString(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath();
        // Here the request's deviceId holds the current folder, and its sourceUrl receives the new
        // one below.
        String oldDirectory = this.request.deviceId;
        if (oldDirectory.equals(newDirectory)) {
            return;
        }
        // Saved before the move starts, so the setting already points at the new folder while
        // files are still being moved.
        AppSettings.preferences.putString2("downloadDirectoryRoot", newDirectory);
        this.request.sourceUrl = newDirectory;
        new DialogActionListener(0, new MoveRequest(this.activity, this.request, this.downloads)).onClick(dialog, which);
    }
}
