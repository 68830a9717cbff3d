/*
 * Drawable constant state holding a ShapeBackgroundDrawable and a mutated flag. newDrawable wraps
 * a fresh copy of this state in a TintedDrawable, so drawables made from one state do not share
 * the inner drawable.
 */
package ui.tint;

import android.graphics.drawable.Drawable;

import app.media.ShapeBackgroundDrawable;

public final class DrawableState
        extends Drawable.ConstantState {
    public ShapeBackgroundDrawable drawableState;
    public boolean mutated;

    /**
     * The copy gets a new inner drawable from the source's state. from.drawableState must be
     * non-null, which the no-argument constructor does not ensure.
     */
    public DrawableState(DrawableState from) {
        this.drawableState = (ShapeBackgroundDrawable) from.drawableState.state.newDrawable();
        this.mutated = from.mutated;
    }

    public DrawableState() {
    }

    @Override
    public final Drawable newDrawable() {
        return new TintedDrawable(new DrawableState(this));
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
