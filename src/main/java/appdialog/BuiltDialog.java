/*
 * Adds nothing to compat.AppDialog; the constructor passes the context through.
 */
package appdialog;

import android.content.Context;

/**
 * A dialog as the app's dialog builders create it.
 */
public final class BuiltDialog extends compat.AppDialog {
    public BuiltDialog(Context context) {
        super(context);
    }
}
