// Stand-in for a part of AndroidX Core.
package view.compat;

import android.view.WindowInsets;

import geometry.EdgeInsets;

/**
 * The accessors of window insets, answered by the subclass for the API level; a stable-insets
 * override is kept.
 */
public abstract class BaseWindowInsetsImpl {
    public final WindowInsetsWrapper wrapper;
    public final WindowInsets platformInsets;
    public EdgeInsets stableInsets;

    public BaseWindowInsetsImpl(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        this.wrapper = wrapper;
        this.platformInsets = platformInsets;
    }

    public abstract EdgeInsets getMandatorySystemGestureInsets();

    public abstract EdgeInsets getSystemGestureInsets();

    public abstract EdgeInsets getTappableElementInsets();

    public abstract WindowInsetsWrapper inset(int left, int top, int right, int bottom);

    public void setStableInsets(EdgeInsets insets) {
        this.stableInsets = insets;
    }
}
