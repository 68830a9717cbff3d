// Stand-in for a part of Material Components.
package ui.tint;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws its state's shape drawable, and only while the state is marked as drawn (mutated).
 */
public final class TintedDrawable extends Drawable {
    public final DrawableState state;

    public TintedDrawable(DrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.state.mutated) {
            this.state.drawableState.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.state.drawableState.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.state.drawableState.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.state.drawableState.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return this.state;
    }
}
