// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a drag-to-reorder helper asks of its list: which directions drag (-1 all) and what a move
 * and the end of a drag do.
 */
public abstract class TouchHelperBase {
    public int dragFlags;

    /** Moves the dragged item to the target's place; false when it may not go there. */
    public abstract boolean onMove(RecyclerView recyclerView, ItemViewHolder dragged, ItemViewHolder target);

    /** Called when the drag ends, to keep the new order. */
    public void onPrepare(RecyclerView recyclerView, ItemViewHolder viewHolder) {
    }
}
