// Stand-in for a part of AndroidX Preference.
package prefs;

import android.widget.TextView;

import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

/**
 * Shows the preferences of a screen as a list, one row with its title each.
 */
public final class PreferenceAdapter extends ItemAdapter {
    public final PreferenceScreen screen;

    public PreferenceAdapter(PreferenceScreen screen) {
        this.screen = screen;
    }

    @Override
    public int getItemCount() {
        return this.screen.getPreferenceCount();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new ItemViewHolder(new TextView(parent.getContext()));
    }

    /**
     * Sets only the title text, unlike AndroidX, where each preference inflates and binds its own
     * layout.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(this.screen.getPreference(position).getTitle());
    }
}
