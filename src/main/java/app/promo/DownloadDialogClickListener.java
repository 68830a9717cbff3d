/*
 * Runs when the add-download dialog is confirmed. It checks the URL field and wraps the URL with
 * the stored RequestKey into a new RequestKey. It then starts the download through a
 * DownloadStarter and finally notifies host and closes the dialog. The filename is read as typed
 * and is not checked, so it may be empty.
 */
package app.promo;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.download.DownloadStarter;
import app.download6.UnsupportedSites;
import app.model.SourceLink;

import com.google.android.material.textfield.TextInputLayout;

import config.remote.RemoteConfig;

import valnonix.apps.vd.R;

import net.jalvovia.RequestKey;

import text.StringUtils;

public final class DownloadDialogClickListener implements View.OnClickListener {
    public final EditText nameEdit;
    public final EditText urlEdit;
    public final TextInputLayout layout;
    /**
     * Fixed in the constructor to the no-URL message used when the URL field is empty.
     */
    public final int errorMsgRes;
    public final RequestKey item;
    public final RemoteConfig host;
    public final DialogInterface dialog;
    public final Activity activity;
    public final SourceLink remoteTarget;

    public DownloadDialogClickListener(EditText nameEdit, EditText urlEdit, TextInputLayout layout,
                                       RequestKey item, RemoteConfig host, DialogInterface dialog,
                                       Activity activity, SourceLink remoteTarget) {
        this.nameEdit = nameEdit;
        this.urlEdit = urlEdit;
        this.layout = layout;
        this.errorMsgRes = R.string.addDownloadDialogNoUrlErrorMsg;
        this.item = item;
        this.host = host;
        this.dialog = dialog;
        this.activity = activity;
        this.remoteTarget = remoteTarget;
    }

    @Override
    public final void onClick(View v) {
        String filename = nameEdit.getText().toString();

        // A null result stops the click here, leaving the dialog open for correction.
        String url = StringUtils.getRequiredText(urlEdit, layout, errorMsgRes);

        if (url == null) {
            return;
        }

        // An unsupported URL also leaves the dialog open, with the error shown on layout.
        if (UnsupportedSites.showUnsupportedError(layout, url)) {
            return;
        }

        RequestKey downloadItem = new RequestKey(url, item);
        // The DownloadStarter is created fresh per click with the activity and the value 2.
        DownloadStarter starter = new DownloadStarter(activity, 2);
        starter.startDownload(filename, downloadItem, remoteTarget);

        // onFinish and dismiss run only after startDownload returns without throwing.
        host.onFinish();
        dialog.dismiss();;
    }
}
