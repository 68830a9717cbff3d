/*
 * Dismiss listener that passes every closing of its dialog, whether by button, back key or outside
 * touch, to the RemoteConfig callback's onReset.
 */
package actions;

import android.content.DialogInterface;

import config.remote.RemoteConfig;

/**
 * Tells the callback that an OK-only dialog went away.
 */
public final class DismissAction implements DialogInterface.OnDismissListener {
    public final RemoteConfig callback;
    public final int kind;

    public DismissAction(RemoteConfig callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onReset();
    }
}
