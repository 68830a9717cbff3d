/*
 * Builds a list divider as a square solid shape wrapped in horizontal insets, with color,
 * thickness and start/end insets configurable before the call.
 */
package ui.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;

import util.ResourceUtils;

import app.util.AppInitializer;

import valnonix.apps.vd.R;

import text.StringUtils;

public final class ListDividerDrawableFactory {

    public final Context context;
    public ColorStateList dividerColor;
    public Integer dividerThickness;
    public Integer insetStart;
    public Integer insetEnd;

    public ListDividerDrawableFactory(Context context) {
        this.context = context;
    }

    public InsetDrawable createDrawable() {
        // Unset values are filled with defaults and stored back, so later calls reuse them; both
        // insets default to 0.
        if (this.dividerColor == null) {
            this.dividerColor = ResourceUtils.getColorStateList(this.context, R.color.list_divider);
        }
        if (this.dividerThickness == null) {
            this.dividerThickness = StringUtils.getDimensionPixelSize(R.dimen.listDividerThickness);
        }
        if (this.insetStart == null) {
            this.insetStart = 0;
        }
        if (this.insetEnd == null) {
            this.insetEnd = 0;
        }

        // Start and end are turned into left and right by layout direction. Example: start 16 and
        // end 0 give left 16 and right 0 in left-to-right layouts, and left 0 and right 16
        // otherwise.
        int insetLeft = AppInitializer.isLtr() ? this.insetStart : this.insetEnd;
        int insetRight = AppInitializer.isLtr() ? this.insetEnd : this.insetStart;

        GradientDrawable dividerDrawable = new GradientDrawable();
        // Width and height both equal the thickness, and the vertical insets are always 0.
        dividerDrawable.setSize(this.dividerThickness, this.dividerThickness);
        dividerDrawable.setColor(this.dividerColor);

        return new InsetDrawable(dividerDrawable, insetLeft, 0, insetRight, 0);
    }

    public void setInsetEnd(int insetEnd) {
        // Takes a dimension resource id, not pixels, and stores its pixel size.
        this.insetEnd = StringUtils.getDimensionPixelSize(insetEnd);
    }

    public void setInsetStart(int insetStart) {
        this.insetStart = StringUtils.getDimensionPixelSize(insetStart);
    }
}
