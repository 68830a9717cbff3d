package actions;

import android.content.DialogInterface;

/**
 * The OK button of an OK-only dialog: closes the dialog, whose dismiss action then tells the
 * callback.
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final Object callback;
    public final int kind;

    public ClickAction(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
