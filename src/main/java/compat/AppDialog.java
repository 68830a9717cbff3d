/*
 * Abstract base that passes its Context to app.executor.AlertDialog and adds nothing else.
 */
package compat;

import android.content.Context;

/** A dialog of the app's dialog builders (app.executor.AlertDialog). */
public abstract class AppDialog extends app.executor.AlertDialog {
    public AppDialog(Context context) {
        super(context);
    }
}
