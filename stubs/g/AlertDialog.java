// Stand-in for a part of AndroidX AppCompat.
package g;

import android.content.Context;

/** The app's alert dialog as the browser's dialogs hold it (q_2 and the built dialogs are ones). */
public abstract class AlertDialog extends androidx.appcompat.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
