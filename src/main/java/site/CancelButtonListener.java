/*
 * Handles the negative button by resetting the host first and then cancelling the dialog, so the
 * cancel and dismiss listeners that the cancel fires run after the reset.
 */
package site;

import android.content.DialogInterface;

import config.remote.RemoteConfig;

/**
 * Kind 2: the negative button of the add-download dialog; it resets the dialog's host and cancels
 * the dialog.
 */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public final RemoteConfig host;
    public final int kind;

    public CancelButtonListener(final RemoteConfig host, final int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.host.onReset();
        dialog.cancel();
    }
}
