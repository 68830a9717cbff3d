package m;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The popup window of the app's menus.
 */
public class f0_2 extends PopupWindow {
    public f0_2(Context context) {
        super(context);
    }
}
