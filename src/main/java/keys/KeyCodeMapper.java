/*
 * Holds two unrelated helpers: one appends an item to a list and moves a loop index forward, the
 * other inflates a layout.
 */
package keys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Loop helpers of the fixed lists, and view inflation from a parent's context.
 */
public final class KeyCodeMapper {
    private KeyCodeMapper() {
    }

    /** Adds the item and returns the index advanced by step. */
    public static int addAndAdvance(Object item, List list, Object sameItem, int index, int step) {
        list.add(item);
        // For example, index 4 with step 2 returns 6; the list grows by one either way.
        return index + step;
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // The parent gives only the context, and so the theme. The root decides layout params and
        // attachment.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }
}
