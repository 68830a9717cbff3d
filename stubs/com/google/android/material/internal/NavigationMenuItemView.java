// Stand-in for com.google.android.material.internal.NavigationMenuItemView (Material Components): one row of a navigation menu.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavigationMenuItemView extends FrameLayout {
    public boolean U;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
