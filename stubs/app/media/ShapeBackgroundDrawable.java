// Stand-in for a part of Material Components.
package app.media;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A shape filled with a colour; state is its constant state, which makes copies with the same
 * colour.
 */
public final class ShapeBackgroundDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Drawable.ConstantState state;

    public ShapeBackgroundDrawable(int color) {
        this.paint.setColor(color);
        this.state = new Drawable.ConstantState() {
            @Override
            public Drawable newDrawable() {
                // Copies keep only the colour, not alpha or colour filter, unlike a Material shape
                // drawable, whose constant state carries all of it.
                return new ShapeBackgroundDrawable(ShapeBackgroundDrawable.this.paint.getColor());
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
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
