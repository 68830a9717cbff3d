// Stand-in for a part of AndroidX Core.
package drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;

/**
 * Drawable calls that exist from API 19.
 */
public final class DrawableApi19 {
    public static Drawable getInsetDrawable(InsetDrawable drawable) {
        return drawable.getDrawable();
    }

    public static Drawable getChild(DrawableContainer.DrawableContainerState state, int index) {
        return state.getChild(index);
    }
}
