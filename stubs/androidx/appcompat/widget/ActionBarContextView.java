// Stand-in for androidx.appcompat.widget.ActionBarContextView (AndroidX AppCompat): the bar shown for an action mode; H is its close button (null when
// the mode has none), e() ends the mode's views.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ActionBarContextView extends LinearLayout {
    public View H;

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // killMode(): drops the mode's views.
    public final void e() {
        removeAllViews();
        H = null;
    }
}
