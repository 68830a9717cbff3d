/*
 * RecyclerView adapter over the ad-block white list's hosts. loadItems copies the shared whitelist
 * entries under the WHITELIST lock, then sorts the copy outside it, so other threads wait only for
 * the copy. Rows reuse the filter-list row layout with its url line hidden, and each delete button
 * carries its host string as the tag.
 */
package adblock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.browser5.ServiceLocator;
import app.browser5.WhitelistStore;
import app.executor.ItemClickListener;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import locks.LockRegistry;
import valnonix.apps.vd.R;

/**
 * The white-listed sites, sorted by name; each row removes its site.
 */
public final class AdBlockWhiteListAdapter extends ItemAdapter {
    /** The sites as the screen opened, to tell which ones changed when it stops. */
    public ArrayList originalHosts;
    public ArrayList items;

    public static ArrayList loadItems() {
        WhitelistStore store = ServiceLocator.getWhitelistStore();
        ArrayList hosts;
        synchronized (LockRegistry.WHITELIST) {
            // Copying inside the lock gives a consistent snapshot even while other threads change
            // store.whitelistEntries.
            hosts = new ArrayList(store.whitelistEntries);
        }
        // Natural String order is case-sensitive, so "Zeta.com" sorts before "alpha.com"; the
        // entries must be Strings, as onBindViewHolder also casts them.
        Collections.sort(hosts);
        return hosts;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adblock_settings_list_item, parent, false);
        // Hosts have no second line, so GONE takes the url view out of the layout instead of
        // leaving a blank gap.
        view.findViewById(R.id.url).setVisibility(View.GONE);
        view.findViewById(R.id.delete).setOnClickListener(new ItemClickListener(this));
        return new ItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        String host = (String) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(host);
        holder.itemView.findViewById(R.id.delete).setTag(host);
    }
}
