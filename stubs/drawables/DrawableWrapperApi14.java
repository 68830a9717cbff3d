// Stand-in for a part of AndroidX Core.
package drawables;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

/**
 * The wrapper used below API 21; projectedMethod caches Drawable.isProjected once it is looked up.
 */
public class DrawableWrapperApi14 extends DrawableWrapper {
    public static Method projectedMethod;

    public DrawableWrapperApi14(Drawable wrapped) {
        super(wrapped);
    }
}
