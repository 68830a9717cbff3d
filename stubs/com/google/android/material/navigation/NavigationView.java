// Stand-in for com.google.android.material.navigation.NavigationView (Material Components): a plain FrameLayout that holds a drawer's content.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A bare frame: no menu inflation, header or insets, unlike the library view.
 */
public class NavigationView extends FrameLayout {
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
