// Stand-in for a part of AndroidX Core.
package drawables;

import android.graphics.drawable.Drawable;

/**
 * Drawable layout direction calls that exist from API 23.
 */
public final class DrawableApi23 {
    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        return drawable.setLayoutDirection(layoutDirection);
    }

    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }
}
