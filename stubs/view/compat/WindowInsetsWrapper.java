// Stand-in for a part of AndroidX Core.
package view.compat;

import android.view.View;
import android.view.WindowInsets;

/**
 * A window's insets with the accessors of every API level; impl answers for this level.
 */
public final class WindowInsetsWrapper {
    public final BaseWindowInsetsImpl impl;

    private WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new WindowInsetsApi29(this, insets);
    }

    /** The view, when given, is the one the insets were dispatched to. */
    public static WindowInsetsWrapper wrap(WindowInsets insets, View view) {
        // The view is ignored; AndroidX copies an attached view's root insets.
        return new WindowInsetsWrapper(insets);
    }
}
