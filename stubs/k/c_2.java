// Stand-in for androidx.appcompat.view.ActionMode under the code's obfuscated name (AndroidX AppCompat): wraps a framework action mode.
package k;

import android.view.ActionMode;
import android.view.MenuInflater;

public class c_2 {
    public final ActionMode mode;

    public c_2(ActionMode mode) {
        this.mode = mode;
    }

    // finish()
    public void a() {
        mode.finish();
    }

    // getMenuInflater()
    public MenuInflater d() {
        return mode.getMenuInflater();
    }
}
