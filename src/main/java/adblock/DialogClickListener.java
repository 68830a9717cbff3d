/*
 * OK-button handler of the miner-block warning that records in DialogStateStore that the warning
 * was shown, then closes the dialog.
 */
package adblock;

import android.content.DialogInterface;

import app.state.DialogStateStore;

/**
 * Kind 0: the OK button of the miner-block warning; the warning is then not shown again.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This key has to match the one read wherever the flag is checked before showing the
        // warning.
        DialogStateStore.states.putBoolean("wasMinerBlockDisableDialogShown", true);
        dialog.dismiss();
    }
}
