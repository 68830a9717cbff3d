// Stand-in for a part of AndroidX AppCompat.
package g;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The parameters a dialog builder collects under their short names: a the context, g the message,
 * m the listener told when the dialog goes away.
 */
public final class m_2 {
    public final Context a;
    public CharSequence g;
    public DialogInterface.OnDismissListener m;

    public m_2(Context context) {
        this.a = context;
    }
}
