/*
 * Runs the host's finish step whenever the dialog leaves the screen; a cancelled dialog is
 * dismissed as well, so this also runs after a cancel.
 */
package site;

import android.content.DialogInterface;

import config.remote.RemoteConfig;

/**
 * Kind 2: tells the add-download dialog's host that the dialog is gone.
 */
public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final RemoteConfig host;
    public final int kind;

    public DismissCallback(final RemoteConfig host, final int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        this.host.onFinish();
    }
}
