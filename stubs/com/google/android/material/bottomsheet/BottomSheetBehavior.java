// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material Components): moves a bottom sheet to a state (3 expanded, 4
// collapsed to its peek height, 5 hidden below its parent); F(state, sheet, animate) settles the sheet there.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    public int state = 4;
    public int peekHeight = -1;

    public final void F(int state, View sheet, boolean animate) {
        View parent = (View) sheet.getParent();
        int parentHeight = parent != null ? parent.getHeight() : sheet.getBottom();
        int peek = peekHeight >= 0 ? peekHeight : (int) (256 * sheet.getResources().getDisplayMetrics().density);
        int top;
        if (state == 3) {
            top = Math.max(0, parentHeight - sheet.getHeight());
        } else if (state == 5) {
            top = parentHeight;
        } else {
            top = Math.max(0, parentHeight - Math.min(peek, sheet.getHeight()));
        }
        // Only translationY moves here; the library instead offsets the view's top, passes through
        // a settling state and tells its callbacks.
        float offset = top - sheet.getTop();
        if (animate) {
            sheet.animate().translationY(offset);
        } else {
            sheet.setTranslationY(offset);
        }
        this.state = state;
    }
}
