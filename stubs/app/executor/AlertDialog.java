// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.content.Context;

/**
 * The app's alert dialog as its dialog builders create it.
 */
public class AlertDialog extends g.q_2 {
    public AlertDialog(Context context) {
        super(context);
    }
}
