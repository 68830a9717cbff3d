/*
 * Button listener that dismisses the dialog on every click; target and kind are stored but do not
 * change what onClick does.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

/**
 * A dialog button that closes the dialog: the OK button of a notice dialog (kind 0, the ad-block
 * list parse error; kind 1, an OK-only dialog whose dismiss action then tells the callback) or a
 * cancel button (kind 3). target is what the dialog worked for.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing also fires the dialog's dismiss listener, if one is set.
        dialog.dismiss();
    }
}
