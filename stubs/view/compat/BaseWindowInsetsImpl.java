// Stand-in for a part of AndroidX Core.
package view.compat;

import android.view.WindowInsets;

import geometry.EdgeInsets;

/**
 * The accessors of window insets before API 29: gesture and tappable areas are the system window
 * insets, and a stable-insets override is kept.
 */
public abstract class BaseWindowInsetsImpl {
    public final WindowInsetsWrapper wrapper;
    public final WindowInsets platformInsets;
    public EdgeInsets stableInsets;

    public BaseWindowInsetsImpl(WindowInsetsWrapper wrapper, WindowInsets platformInsets) {
        this.wrapper = wrapper;
        this.platformInsets = platformInsets;
    }

    public EdgeInsets getSystemWindowInsets() {
        return new EdgeInsets(this.platformInsets.getSystemWindowInsetLeft(), this.platformInsets.getSystemWindowInsetTop(),
                this.platformInsets.getSystemWindowInsetRight(), this.platformInsets.getSystemWindowInsetBottom());
    }

    public EdgeInsets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public abstract WindowInsetsWrapper inset(int left, int top, int right, int bottom);

    public void setStableInsets(EdgeInsets insets) {
        this.stableInsets = insets;
    }
}
