// Stand-in for a part of AndroidX AppCompat.
package g;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * The app's alert dialog. B holds its buttons once the dialog has been built: k is the positive
 * button.
 */
public class q_2 extends g.AlertDialog {
    public final Controller B = new Controller();

    public q_2(Context context) {
        super(context);
    }

    public q_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        B.k = getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public static final class Controller {
        public Button k;
    }
}
