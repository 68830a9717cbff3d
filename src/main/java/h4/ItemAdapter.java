package h4;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose rows are h4.ItemViewHolder (recycler.ItemAdapter). */
public abstract class ItemAdapter extends j0_2 {
    @Override
    public abstract ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    @Override
    public final void onBindViewHolder(recycler.ItemViewHolder holder, int position) {
        onBindViewHolder((ItemViewHolder) holder, position);
    }
}
