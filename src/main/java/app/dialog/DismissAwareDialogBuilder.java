/*
 * Builds dialogs that install a DialogDismissListener at construction. Callers set dismissListener
 * and redrawOnDismiss on the builder rather than replacing the dismiss listener in params.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissAwareDialogBuilder extends OverlayElevationDialogBuilder {

    public final Activity activity;

    public DialogInterface.OnDismissListener dismissListener;

    public boolean redrawOnDismiss;

    public DismissAwareDialogBuilder(Activity activity) {
        super(activity);
        this.redrawOnDismiss = false;
        this.activity = activity;
        params.onDismissListener = new DialogDismissListener(this);
    }
}
