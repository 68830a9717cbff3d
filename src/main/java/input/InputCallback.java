/*
 * Holds one pending highlight: a caller sets position and list, and highlight uses it up by
 * briefly pressing the matching visible row.
 */
package input;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The main menu entry to draw attention to when the start drawer opens next: position (-1: none)
 * in the menu's list (set once the menu is built).
 */
public abstract class InputCallback {
    public int position = -1;
    public Object list;

    /** Flashes the pending entry (pressed state for a moment) and clears it; nothing when none is pending. */
    public static void highlight(InputCallback helper) {
        if (helper == null || helper.position < 0 || !(helper.list instanceof RecyclerView)) {
            return;
        }
        RecyclerView list = (RecyclerView) helper.list;
        int position = helper.position;
        // Cleared before the search, so the request is spent even when the row is not on screen.
        helper.position = -1;
        // Only attached children are searched, so a row scrolled out of view is not flashed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            recycler.ItemViewHolder holder = RecyclerView.K(child);
            if (holder != null && holder.position == position) {
                child.setPressed(true);
                // The row is released after 600 ms.
                child.postDelayed(() -> child.setPressed(false), 600L);
                return;
            }
        }
    }
}
