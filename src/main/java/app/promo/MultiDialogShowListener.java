/*
 * Defers building a DialogConfirmClickListener until the dialog is shown. It then installs that
 * listener on the Button held in the q_2's B.k field. Each constructor stores its arguments in the
 * same shared fields and sets kind to 0, 1 or 2, matching the three confirm kinds. onShow casts
 * the fields back per kind and passes the DialogInterface it receives as the dialog to dismiss.
 */
package app.promo;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import app.filelist.ItemSelectionHelper;

import com.google.android.material.textfield.TextInputLayout;

import config.remote.RemoteConfig;

import fileinfo.FileInfo;

import g.q_2;

import app.settings.RenameTarget;

public final class MultiDialogShowListener implements DialogInterface.OnShowListener {

    /**
     * Must equal the kind of the DialogConfirmClickListener constructor whose argument types fit
     * the stored fields.
     */
    public final int kind;
    public final q_2 dialog;
    /**
     * What the generic fields hold depends on kind. Kind 0 holds a url String, an EditText in
     * activityRef and an InputCallback in extra. Kind 1 holds a RenameTarget, a FileInfo in
     * activityRef and an Activity in extra. Kind 2 holds a parent path, an Activity in activityRef
     * and a helper in extra.
     */
    public final Object nameValue;
    public final Object activityRef;
    public final Object extra;
    public final EditText editText;
    public final TextInputLayout layout;

    public MultiDialogShowListener(q_2 dialog, EditText editText, TextInputLayout layout,
                                   String nameValue, Activity activity, ItemSelectionHelper fragment) {
        this.kind = 2;
        this.dialog = dialog;
        this.nameValue = nameValue;
        this.editText = editText;
        // onShow casts this helper to RemoteConfig, so the object passed must also be a
        // RemoteConfig or kind 2 throws ClassCastException.
        this.extra = fragment;
        this.activityRef = activity;
        this.layout = layout;
    }

    public MultiDialogShowListener(q_2 dialog, RenameTarget nameValue, EditText editText,
                                   FileInfo activityRef, TextInputLayout layout, Activity extra) {
        this.kind = 1;
        this.dialog = dialog;
        this.nameValue = nameValue;
        this.editText = editText;
        this.activityRef = activityRef;
        this.layout = layout;
        this.extra = extra;
    }

    public MultiDialogShowListener(q_2 dialog, TextInputLayout layout, String nameValue,
                                   EditText editText, InputCallback fragment, EditText activity) {
        this.kind = 0;
        this.dialog = dialog;
        this.nameValue = nameValue;
        this.editText = editText;
        this.extra = fragment;
        this.activityRef = activity;
        this.layout = layout;
    }

    @Override
    public final void onShow(DialogInterface dl) {
        // An unknown kind leaves the button without a new listener.
        switch (kind) {
            case 0:
                InputCallback inputCallback = (InputCallback) extra;
                dialog.B.k.setOnClickListener(
                        new DialogConfirmClickListener(layout, (String) nameValue, editText, inputCallback, (EditText) activityRef, dl));
                break;
            case 1:
                dialog.B.k.setOnClickListener(new DialogConfirmClickListener((RenameTarget) nameValue,
                        editText, (FileInfo) activityRef, dl, layout, (Activity) extra));
                break;
            case 2:
                dialog.B.k.setOnClickListener(
                        new DialogConfirmClickListener(editText, layout, (String) nameValue, (Activity) activityRef, dl, (RemoteConfig) extra));
                break;
        }
    }
}
