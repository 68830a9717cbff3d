// Stand-in for a part of Material Components.
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

/**
 * A rounded background filled with a colour state list, with an elevation its view can take.
 */
public final class BackgroundShapeDrawable extends GradientDrawable {
    public float elevation;

    /** Rounds the corners by 4dp of the context's display. */
    public void applyTheme(Context context) {
        setShape(RECTANGLE);
        setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
    }

    public void refresh() {
        invalidateSelf();
    }

    public void setFillColor(ColorStateList colors) {
        setColor(colors);
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
        invalidateSelf();
    }
}
