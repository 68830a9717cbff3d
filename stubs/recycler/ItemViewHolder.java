// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import android.view.View;

/**
 * The views of one list row; the list sets its position before each bind, and its view type when
 * it is created.
 */
public class ItemViewHolder {
    public final View itemView;
    public int position = -1;
    public int viewType;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public final int getPosition() {
        return position;
    }

    /**
     * Returns the stored position as is; RecyclerView applies pending adapter updates first.
     */
    public final int getAdapterPosition() {
        return position;
    }
}
