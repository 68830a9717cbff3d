/*
 * Holds a search-phrase row; SuggestionAdapter fills its query and phrase views after
 * construction.
 */
package app.browser3;

import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

public final class SearchViewHolder extends ItemViewHolder {
    public TextView queryView;
    public TextView phraseView;

    public SearchViewHolder(View view) {
        super(view);
    }
}
