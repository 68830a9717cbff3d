/*
 * Passes a checkbox's state to a DismissCallback when the dialog closes, so the value read is the
 * one left at dismissal, whichever way the dialog was closed.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;

public final class CheckedDismissListener implements DialogInterface.OnDismissListener {

    public final DismissCallback callback;

    public final CheckBox checkBox;

    public CheckedDismissListener(DismissCallback callback, CheckBox box) {
        this.callback = callback;
        this.checkBox = box;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        boolean check = checkBox.isChecked();
        callback.onNeverShowChanged(check);
    }
}
