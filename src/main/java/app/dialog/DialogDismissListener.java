/*
 * On dismissal, posts a redraw of the activity's decor view to the main thread when the builder
 * asks for it, then forwards the event to the builder's own listener, if any.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import app.ui.ColorAttributes;

import viewutil.ViewRunnable;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final DismissAwareDialogBuilder builder;

    public DialogDismissListener(DismissAwareDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DismissAwareDialogBuilder builder = this.builder;
        if (builder.redrawOnDismiss) {
            View decorView = builder.activity.getWindow().getDecorView();
            // Runs 100 ms later on the main looper instead of during the dismiss callback itself.
            new Handler(ColorAttributes.getMainLooper()).postDelayed(new ViewRunnable(decorView, 2), 100L);
        }
        // Read at dismissal time, so a listener assigned to the builder after construction is
        // still called; null means nothing is forwarded.
        DialogInterface.OnDismissListener dismissListener = builder.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }
}
