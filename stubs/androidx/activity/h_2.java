// Stand-in for androidx.activity.ComponentActivity under the code's obfuscated name (AndroidX Activity).
package androidx.activity;

import androidx.fragment.app.FragmentActivity;

public class h_2 extends ComponentActivity {
    // Attaches the fragment host of the given activity once its context is available.
    public static void b(h_2 activity) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
