/*
 * Attaches the positive button's click handler only once the dialog is on screen, because the
 * button is not there before then. Setting the handler this way also replaces the button's default
 * behaviour of closing the dialog, so the new handler alone decides whether the dialog closes.
 */
package site;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.list.DialogClickListener;
import appdialog.BuiltDialog;
import config.remote.Callback;

/**
 * Kind 0: once the add-host dialog shows, its positive button checks the host name (kind 1 of
 * DialogClickListener) and hands a valid one to the callback; the dialog stays open otherwise.
 */
public final class AddHostShowListener implements DialogInterface.OnShowListener {
    public final BuiltDialog dialog;
    public final EditText input;
    public final TextInputLayout layout;
    public final Callback callback;
    public final int kind;

    public AddHostShowListener(final BuiltDialog dialog, final EditText input, final TextInputLayout layout, final Callback callback, final int kind) {
        this.dialog = dialog;
        this.input = input;
        this.layout = layout;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        // The DialogInterface received here is handed on so the click handler can close this same
        // dialog once the input passes.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new DialogClickListener(this.input, this.layout, this.callback, dialogInterface, 1));
    }
}
