// Stand-in for com.google.android.material.button.MaterialButtonToggleGroup (Material Components): a row of MaterialButtons.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * There is no check tracking or single selection here, unlike the library group.
 */
public class MaterialButtonToggleGroup extends LinearLayout {
    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // isChildVisible(index)
    public final boolean c(int index) {
        return getChildAt(index).getVisibility() != View.GONE;
    }
}
