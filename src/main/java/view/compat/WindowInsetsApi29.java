/*
 * Adapts API 29 WindowInsets by converting the platform's gesture and tappable-element insets into
 * EdgeInsets on first request and caching them per instance. inset delegates to the platform
 * object and wraps the result again.
 */
package view.compat;

import android.view.WindowInsets;

import geometry.EdgeInsets;

public class WindowInsetsApi29 extends BaseWindowInsetsImpl {
    public EdgeInsets cachedMandatorySystemGestureInsets;
    public EdgeInsets cachedSystemGestureInsets;
    public EdgeInsets cachedTappableElementInsets;

    public WindowInsetsApi29(WindowInsetsWrapper wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
        // The caches start empty, so the first call to each getter does the conversion.
        cachedSystemGestureInsets = null;
        cachedMandatorySystemGestureInsets = null;
        cachedTappableElementInsets = null;
    }

    @Override
    public EdgeInsets getMandatorySystemGestureInsets() {
        if (cachedMandatorySystemGestureInsets == null) {
            cachedMandatorySystemGestureInsets = EdgeInsets.fromPlatform(platformInsets.getMandatorySystemGestureInsets());
        }
        return cachedMandatorySystemGestureInsets;
    }

    @Override
    public EdgeInsets getSystemGestureInsets() {
        if (cachedSystemGestureInsets == null) {
            cachedSystemGestureInsets = EdgeInsets.fromPlatform(platformInsets.getSystemGestureInsets());
        }
        return cachedSystemGestureInsets;
    }

    @Override
    public EdgeInsets getTappableElementInsets() {
        if (cachedTappableElementInsets == null) {
            cachedTappableElementInsets = EdgeInsets.fromPlatform(platformInsets.getTappableElementInsets());
        }
        return cachedTappableElementInsets;
    }

    @Override
    public WindowInsetsWrapper inset(int left, int top, int right, int bottom) {
        return WindowInsetsWrapper.wrap(platformInsets.inset(left, top, right, bottom), null);
    }

    @Override
    public void setStableInsets(EdgeInsets insets) {
    }
}
