// Stand-in for a part of AndroidX Core.
package u0;

import android.widget.PopupWindow;

/**
 * Popup window settings of API 23.
 */
public final class n_2 {
    public static void c(PopupWindow popupWindow, boolean overlapAnchor) {
        popupWindow.setOverlapAnchor(overlapAnchor);
    }

    public static void d(PopupWindow popupWindow, int windowLayoutType) {
        popupWindow.setWindowLayoutType(windowLayoutType);
    }
}
