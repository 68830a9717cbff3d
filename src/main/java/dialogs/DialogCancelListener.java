package dialogs;

import android.content.DialogInterface;

/** A dialog's cancel button: closes the dialog; target is what the dialog worked for. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
