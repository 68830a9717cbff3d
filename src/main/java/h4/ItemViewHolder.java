package h4;

import android.view.View;

/** A list row of the h4 adapters (recycler.ItemViewHolder). */
public class ItemViewHolder extends recycler.ItemViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
