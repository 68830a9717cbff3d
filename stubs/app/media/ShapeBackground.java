// Stand-in for a part of Material Components.
package app.media;

import android.graphics.drawable.GradientDrawable;

/**
 * The rounded background of a dialog, with the elevation it is drawn at.
 */
public final class ShapeBackground extends GradientDrawable {
    public float elevation;

    public ShapeBackground(int color, float cornerRadius) {
        setColor(color);
        setCornerRadius(cornerRadius);
    }

    public void setElevation(float elevation) {
        // Only stored here; unlike Material, no shadow is drawn for it.
        this.elevation = elevation;
    }
}
