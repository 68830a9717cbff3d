/*
 * Caches a content row's title, URL and icon views, which SuggestionAdapter fills when binding,
 * and attaches a mode-0 SuggestionClickListener so a tap loads the URL held in the row's tag.
 */
package app.browser3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import valnonix.apps.vd.R;

import recycler.ItemViewHolder;

public final class SuggestionViewHolder extends ItemViewHolder {
    public final SuggestionAdapter adapter;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView urlView;

    public SuggestionViewHolder(SuggestionAdapter suggestionAdapter, View view) {
        super(view);
        this.adapter = suggestionAdapter;
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.urlView = (TextView) view.findViewById(R.id.url);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        view.setOnClickListener(new SuggestionClickListener(suggestionAdapter, 0, 0));
    }
}
