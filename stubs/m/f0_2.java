// Stand-in for a part of AndroidX AppCompat.
package m;

import android.widget.PopupWindow;

/**
 * The popup window of the app's menus.
 */
public class f0_2 extends PopupWindow {
}
