// Stand-in for a part of AndroidX Core.
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the wrapped drawable and hands its bounds, state and alpha on to it.
 */
public class DrawableWrapper extends Drawable implements WrappedDrawable, TintAwareDrawable {
    public Drawable wrapped;

    public DrawableWrapper(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void draw(Canvas canvas) {
        this.wrapped.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.wrapped.setBounds(bounds);
    }

    @Override
    public boolean isStateful() {
        return this.wrapped.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Tints are neither stored nor applied here. AndroidX's wrapper keeps its tint list and
        // mode and reapplies them on state changes.
        return this.wrapped.setState(state);
    }

    @Override
    public void setAlpha(int alpha) {
        this.wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return this.wrapped.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }
}
