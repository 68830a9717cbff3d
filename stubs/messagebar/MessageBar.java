// Stand-in for a part of Material Components.
package messagebar;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/** A snackbar shown at the bottom of the screen that holds it (the bookmarks drawer's "deleted" bar with its Undo). */
public final class MessageBar extends Snackbar {
    /** The snackbar's style attributes. */
    public static int[] styleAttrs = new int[0];

    private MessageBar(ViewGroup parent, CharSequence text) {
        super(parent, text);
    }

    /** Like Snackbar.make: the bar goes into the nearest content frame above view. */
    public static MessageBar make(View view, CharSequence text) {
        // Snackbar.make stops at a CoordinatorLayout and throws when no frame is found; this stub
        // only seeks FrameLayouts and falls back.
        ViewGroup parent = null;
        View v = view;
        while (v != null) {
            if (v instanceof android.widget.FrameLayout) {
                parent = (ViewGroup) v;
                if (v.getId() == android.R.id.content) {
                    break;
                }
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (parent == null) {
            parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getRootView();
        }
        return new MessageBar(parent, text);
    }
}
