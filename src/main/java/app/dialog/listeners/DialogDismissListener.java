/*
 * Dismiss listener that does the same nothing for every kind and only keeps target and kind.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

/** Kind 0: the notice dialog went away (OK, back or outside touch); nothing more to do. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The empty body means that closing the dialog by any route ends quietly.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
