/*
 * Inflates a layout through a LayoutInflater taken from the given view's context, so theme
 * attributes resolve as they do for that view.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a list row with the context of its parent list. */
public class ViewUtils {
    public static View inflate(View parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }
}
