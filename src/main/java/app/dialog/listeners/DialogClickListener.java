package app.dialog.listeners;

import android.content.DialogInterface;

/**
 * Kind 0: the OK button of a notice dialog (the ad-block list parse error): it closes the dialog;
 * target is the notice's handler, shared with its DialogDismissListener.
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
        dialog.dismiss();
    }
}
