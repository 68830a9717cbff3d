// Stand-in for androidx.appcompat.widget.Toolbar (AndroidX AppCompat): the framework Toolbar, with the menu state the code reads under its obfuscated names
// (a: the menu view and its presenter Q, g0: the menu host's providers b, o0: the menu callback, m0: the presenter of an expanded action view).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuCallback;
import widget.ExpandedItemPresenter;
import widget.MenuPresenter;

/**
 * AppCompat's Toolbar is a ViewGroup of its own, while this stub extends the framework Toolbar, so
 * the field a is never added to it or shown.
 */
public class Toolbar extends android.widget.Toolbar {
    public final ActionMenuView a;
    public final MenuHostHelper g0 = new MenuHostHelper();
    public MenuCallback o0;
    public ExpandedItemPresenter m0;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.toolbarStyle);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a = new ActionMenuView(context);
    }

    public static class ActionMenuView extends LinearLayout {
        public MenuPresenter Q;

        public ActionMenuView(Context context) {
            super(context);
        }
    }

    public static final class MenuHostHelper {
        public final CopyOnWriteArrayList<Object> b = new CopyOnWriteArrayList<>();
    }
}
