package colors;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * The app's color helpers, plus the colour of a styled attribute.
 */
public abstract class ColorAttributes extends app.player4.ColorAttributes {

    /**
     * Index 0 of the array as a colour: a plain or referenced colour, or a theme attribute that
     * holds one.
     */
    public static int resolveColor(Context context, TypedArray array, TypedValue value) {
        array.getValue(0, value);
        if (value.type == TypedValue.TYPE_ATTRIBUTE) {
            context.getTheme().resolveAttribute(value.data, value, true);
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getResources().getColor(value.resourceId, context.getTheme());
    }
}
