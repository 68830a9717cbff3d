/*
 * Wires the download dialog's confirm button once the dialog is shown. onShow takes the Button
 * held in the q_2's B.k field and gives it a DownloadDialogClickListener. That listener gets every
 * field captured at construction plus the DialogInterface passed to onShow. The listener does the
 * validation and starting of the download, and the DialogInterface is the object it later
 * dismisses.
 */
package app.promo;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import app.model.SourceLink;

import com.google.android.material.textfield.TextInputLayout;

import config.remote.RemoteConfig;

import g.q_2;

import net.jalvovia.RequestKey;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final q_2 dialog;
    public final EditText nameEdit;
    public final EditText urlEdit;
    public final TextInputLayout layout;
    public final RequestKey item;
    public final RemoteConfig host;
    public final Activity activity;
    public final SourceLink remoteTarget;

    public DialogShowListener(q_2 dialog, EditText nameEdit, EditText urlEdit, TextInputLayout layout,
                              RequestKey item, RemoteConfig host, Activity activity, SourceLink remoteTarget) {
        this.dialog = dialog;
        this.nameEdit = nameEdit;
        this.urlEdit = urlEdit;
        this.layout = layout;
        this.item = item;
        this.host = host;
        this.activity = activity;
        this.remoteTarget = remoteTarget;
    }

    @Override
    public final void onShow(DialogInterface dl) {
        // Reached through the q_2 passed to the constructor, not through the DialogInterface
        // argument.
        Button button = dialog.B.k;

        EditText nameEdit = this.nameEdit;
        EditText urlEdit = this.urlEdit;
        TextInputLayout layout = this.layout;
        RequestKey item = this.item;
        RemoteConfig browser = this.host;
        Activity activity = this.activity;
        SourceLink remoteTarget = this.remoteTarget;
        DialogInterface dlg = dl;

        // Argument order here differs from this class's field order; the dialog goes between
        // browser and activity.
        DownloadDialogClickListener clickListener = new DownloadDialogClickListener(nameEdit, urlEdit, layout, item,
                browser, dlg, activity, remoteTarget);

        button.setOnClickListener(clickListener);
    }
}
