/*
 * Acts as the list's touch listener and stays passive until startDrag records a holder. While a
 * drag is running it swallows every touch event and reports each move over another row to the
 * callback's onMove. On lift or cancel it clears the drag and calls onPrepare with the dropped
 * holder.
 */
package app.browser.menu;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemViewHolder;
import recycler.TouchHelperBase;

/**
 * Drag-to-reorder for a list: once startDrag picks a row, the row follows the finger over the
 * others, and lifting the finger ends the drag.
 */
public final class TouchHelper implements View.OnTouchListener {
    public final TouchHelperBase callback;
    public RecyclerView recyclerView;
    public ItemViewHolder dragged;

    public TouchHelper(TouchHelperBase callback) {
        this.callback = callback;
    }

    public final void attachToRecyclerView(RecyclerView view) {
        this.recyclerView = view;
        view.setOnTouchListener(this);
    }

    public final void startDrag(ItemViewHolder holder) {
        this.dragged = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ItemViewHolder holder = this.dragged;
        // With nothing dragged, or with drag flags of 0, returning false leaves the touch to the
        // list's normal handling, such as scrolling.
        if (holder == null || callback.dragFlags == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                View child = findChild(event.getX(), event.getY());
                if (child != null) {
                    ItemViewHolder target = RecyclerView.K(child);
                    // Only a different holder at a different position counts, so hovering over the
                    // dragged row itself triggers nothing.
                    if (target != null && target != holder && target.position != holder.position) {
                        callback.onMove(recyclerView, holder, target);
                    }
                }
                // Moves are consumed even over a gap or over the dragged row, so the list does not
                // scroll in the middle of a drag.
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // dragged is cleared before onPrepare, so later touches reach the list again.
                this.dragged = null;
                callback.onPrepare(recyclerView, holder);
                return true;
            default:
                return true;
        }
    }

    private View findChild(float x, float y) {
        // Event coordinates are in the list's own frame, the same frame as the child bounds,
        // because the listener sits on the list. The scan runs from the last child back, and the
        // bounds are half-open: a child spanning y 100 to 200 gets y 150 but not y 200, which
        // falls to the next row. Outside all children the result is null.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
