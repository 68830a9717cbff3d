// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base of the app's list adapters: creates and binds a holder per item and tells the registered
 * observers (the RecyclerView) when its items change.
 */
public abstract class ItemAdapter {
    private final ArrayList<RecyclerView.AdapterDataObserver> observers = new ArrayList<>(2);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public long getItemId(int position) {
        return -1L;
    }

    public abstract ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    public void onViewRecycled(ItemViewHolder holder) {
    }

    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // An observer that is already registered is skipped here, unlike RecyclerView, which
        // throws IllegalStateException.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // An observer that was never registered is ignored here, unlike RecyclerView, which throws
        // IllegalStateException.
        observers.remove(observer);
    }

    public final void notifyDataSetChanged() {
        for (RecyclerView.AdapterDataObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        for (RecyclerView.AdapterDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }
}
