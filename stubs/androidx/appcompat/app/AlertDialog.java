// Stand-in for androidx.appcompat.app.AlertDialog (AndroidX AppCompat): the framework AlertDialog, which shows its title, message, items and buttons and calls their listeners.
package androidx.appcompat.app;

import android.content.Context;

/**
 * AppCompat's AlertDialog extends AppCompatDialog, while this stub extends the framework
 * AlertDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
