// Stand-in for a part of AndroidX Core.
package support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Argument checks and styled-attribute reads of the support helpers.
 */
public final class SupportUtils {
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /**
     * Index 0 as a colour; a theme attribute there is resolved against the context's theme.
     */
    public static int resolveColor(Context context, TypedArray attributes, TypedValue value) {
        attributes.getValue(0, value);
        if (value.type == TypedValue.TYPE_ATTRIBUTE) {
            context.getTheme().resolveAttribute(value.data, value, true);
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getResources().getColor(value.resourceId, context.getTheme());
    }

    public static int resolveDimension(TypedArray attributes, int index, TypedValue value) {
        return attributes.getDimensionPixelSize(index, 0);
    }
}
