/*
 * Dialog button listener whose kind decides whether it closes the dialog itself.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * A dialog button listener. Kind 0 does nothing itself: the dialog closes, or a show listener
 * replaces the button's click handling (validation before closing).
 */
public final class SimpleClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 never dismisses. Any other kind dismisses when a dialog is given and ignores a
        // null dialog.
        if (kind != 0 && dialog != null) {
            dialog.dismiss();
        }
    }
}
