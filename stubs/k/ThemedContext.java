// Stand-in for androidx.appcompat.view.ContextThemeWrapper under the code's obfuscated name (AndroidX AppCompat): a context with its own theme.
package k;

import android.content.Context;

public class ThemedContext extends android.view.ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
