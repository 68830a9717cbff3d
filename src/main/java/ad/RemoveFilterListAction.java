/*
 * Confirms removal of one filter-list subscription by only recording the entry as removed in the
 * adapter, which then rebuilds its visible items without it.
 */
package ad;

import android.content.DialogInterface;

import adblock.AdBlockFilterListAdapter;
import app.executor.ItemClickListener;
import app.store2.MediaEntry;

/**
 * Kind 0: the positive button of the remove-EasyList dialog; it removes the entry from the
 * listener's filter list adapter and reloads the list.
 */
public final class RemoveFilterListAction implements DialogInterface.OnClickListener {
    public final ItemClickListener listener;
    public final int kind;
    public final MediaEntry entry;

    public RemoveFilterListAction(final ItemClickListener listener, final int kind, final MediaEntry entry) {
        this.listener = listener;
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The listener's target must be the AdBlockFilterListAdapter; any other target makes this
        // cast throw.
        final AdBlockFilterListAdapter adapter = (AdBlockFilterListAdapter) this.listener.target;
        // The entry must be recorded before reloading, because that is what makes loadItems leave
        // it out; swapping the two lines would redraw the list with the entry still shown.
        adapter.removedEntries.add(this.entry);
        adapter.items = adapter.loadItems();
        adapter.notifyDataSetChanged();
    }
}
