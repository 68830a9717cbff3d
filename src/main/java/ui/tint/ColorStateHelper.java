/*
 * Helpers for ColorStateList values and for checking view state sets.
 */
package ui.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

public abstract class ColorStateHelper {
    public static final int[] STATE_ENABLED_PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    public static final int[] STATE_SELECTED_PRESSED = {android.R.attr.state_selected, android.R.attr.state_pressed};

    /**
     * A null list becomes a single-color list of 0, which is fully transparent. Any non-null list
     * is returned as the same object.
     */
    public static ColorStateList compatColorStateList(ColorStateList colors) {
        if (colors != null) {
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27) {
                if (Color.alpha(colors.getDefaultColor()) == 0) {
                    Color.alpha(colors.getColorForState(STATE_ENABLED_PRESSED, 0));
                }
            }

            return colors;
        } else {
            return ColorStateList.valueOf(0);
        }
    }

    /**
     * True only when the set has state_enabled plus at least one of focused, pressed or hovered,
     * in any order. {enabled, hovered} gives true, {pressed} alone gives false, and an empty array
     * gives false.
     */
    public static boolean hasEnabledActiveState(int[] states) {
        boolean enabled = false;
        boolean active = false;

        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                active = true;
            }
        }

        return enabled && active;
    }
}
