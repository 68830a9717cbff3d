// Stand-in for androidx.appcompat.view.ActionMode.Callback under the code's obfuscated name (AndroidX AppCompat).
package k;

import android.view.MenuItem;

public interface b_2 {
    boolean a(c_2 mode, MenuItem item);

    boolean b(c_2 mode, l.o_2 menu);

    boolean c(c_2 mode, l.o_2 menu);

    void e(c_2 mode);
}
