/*
 * RecyclerView adapter over the filter-list subscriptions kept in the database. loadItems reads
 * them and drops any whose id appears in removedEntries, so a deletion shows at once without
 * touching storage. The result is stored in items, which backs every count and bind. Each row's
 * delete button carries its MediaEntry as the view tag, and every created row gets its own
 * ItemClickListener bound to this adapter.
 */
package adblock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.browser5.AdblockSubscriptionDao;
import app.executor.ItemClickListener;
import app.store2.MediaEntry;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import valnonix.apps.vd.R;

/**
 * The subscribed filter lists of the filter-list screen. A removed list only leaves the screen
 * here; removedEntries is deleted for good when the screen stops.
 */
public final class AdBlockFilterListAdapter extends ItemAdapter {
    public Context context;
    /**
     * Matched by id rather than by object identity, so a freshly loaded copy of a removed
     * subscription is still filtered out.
     */
    public ArrayList removedEntries;
    public ArrayList items;

    /** The subscriptions in the database, less those removed on this screen. */
    public final ArrayList loadItems() {
        ArrayList result = new ArrayList();
        for (Object o : AdblockSubscriptionDao.loadSubscriptions()) {
            MediaEntry entry = (MediaEntry) o;
            boolean removed = false;
            // Each subscription is checked against every removal: 10 subscriptions and 3 removals
            // cost 30 id comparisons.
            for (Object r : removedEntries) {
                if (((MediaEntry) r).id == entry.id) {
                    removed = true;
                }
            }
            if (!removed) {
                result.add(entry);
            }
        }
        return result;
    }

    @Override
    public final int getItemCount() {
        // items has to be set, normally from loadItems, before the RecyclerView asks for a count,
        // or this throws NullPointerException.
        return items.size();
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adblock_settings_list_item, parent, false);
        // The listener is attached once per created view, not on each bind; which entry a row
        // shows travels in the tag set in onBindViewHolder.
        view.findViewById(R.id.delete).setOnClickListener(new ItemClickListener(this));
        return new ItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        MediaEntry entry = (MediaEntry) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(entry.name);
        ((TextView) holder.itemView.findViewById(R.id.url)).setText(entry.url);
        // The tag is set again on every bind because recycled views show different entries.
        holder.itemView.findViewById(R.id.delete).setTag(entry);
    }
}
