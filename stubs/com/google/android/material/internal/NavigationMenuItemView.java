// Stand-in for com.google.android.material.internal.NavigationMenuItemView (Material Components): one row of a navigation menu.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import menu.MenuItemImpl;

public class NavigationMenuItemView extends FrameLayout {
    public boolean U;
    MenuItemImpl itemData;

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always null here, since nothing sets itemData; the library row gets its item through
     * initialize.
     */
    public MenuItemImpl getItemData() {
        return itemData;
    }
}
