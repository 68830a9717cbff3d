/*
 * Feeds the browser's auto-complete list. Rows from topMatches come first, followed by rows from
 * the filtered suggestions. buildSuggestions merges shortcuts, bookmarks and stored history into
 * one list with no repeated host. HistoryFilter narrows historyItems into suggestions and calls
 * notifyDataSetChanged. Each bound row stores its URL or phrase in the view tag, which
 * SuggestionClickListener reads to load a page or run a search. suggestions and topMatches are
 * never assigned here and must be set before counting or binding, or size() throws.
 */
package app.browser3;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmarks2.AutoCompleteItem;
import app.bookmarks2.Bookmark;
import app.bookmarks2.ShortcutItem;
import app.browser5.HistoryManager;
import app.browser5.ServiceLocator;
import app.store3.ItemPage;
import app.store3.SortComparator;

import common.Pair;

import config.ConfigWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import locks.LockRegistry;

import valnonix.apps.vd.R;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import settings2.AppSettings;

import app.text.StringUtils;

import views.ViewUtils;

public final class SuggestionAdapter extends ItemAdapter {
    /**
     * Comparator shared by every group sort in buildSuggestions.
     */
    public static final SortComparator sortOrder = new SortComparator(8);
    /**
     * Full candidate list that HistoryFilter copies under this adapter's lock and filters.
     */
    public ArrayList historyItems;
    public ConfigWrapper presenter;
    /**
     * Items currently shown, replaced by HistoryFilter.publishResults while holding this adapter's
     * lock.
     */
    public List suggestions;
    /**
     * Rows shown ahead of suggestions; at most two of them appear while suggestions is non-empty.
     */
    public List topMatches;
    public HistoryFilter filter = null;
    public StyleSpan boldStyle = null;
    public ForegroundColorSpan matchColor = null;

    /**
     * Colors and bolds the range from match.first to match.second; with no match it sets plain
     * text, which also drops spans left on a recycled view.
     */
    public static void highlightMatch(SuggestionAdapter adapter, TextView view, Pair match, String text) {
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not extend
        // the highlight.
        int i = 33;
        if (match != null) {
            SpannableString s = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = adapter.matchColor;
            int matchStart = ((Integer) match.first).intValue();
            Integer num = (Integer) match.second;
            s.setSpan(foregroundColorSpan, matchStart, num.intValue(), i);
            s.setSpan(adapter.boldStyle, ((Integer) match.first).intValue(), num.intValue(), i);
            view.setText(s);
            return;
        }
        view.setText(text);
    }

    // Only two top matches are shown while there are suggestions
    public final int visibleTopCount() {
        // With 5 top matches and 3 suggestions this gives 2; with 5 top matches and no suggestions
        // it gives 5.
        return this.suggestions.size() > 0 ? Math.min(this.topMatches.size(), 2) : this.topMatches.size();
    }

    /**
     * Builds a fresh list in three sorted groups: shortcuts, then bookmarks, then history.
     * rootItemsSet spans all groups, so an item whose host equals an earlier one is dropped; a
     * bookmark sharing a shortcut's host appears only as the shortcut.
     */
    public static ArrayList buildSuggestions() {
        HashSet rootItemsSet = new HashSet();
        ArrayList<SuggestionItem> historyItems = new ArrayList<>(4000);
        HashSet itemsSet = new HashSet();
        for (ShortcutItem item : (ArrayList<ShortcutItem>) ServiceLocator.getShortcutManager().getShortcuts()) {
            SuggestionItem suggestion = new SuggestionItem(item.icon, item.title, item.url);
            if (rootItemsSet.add(suggestion)) {
                itemsSet.add(suggestion);
            }
        }
        ArrayList<SuggestionItem> shortcutItems = new ArrayList<>(itemsSet);
        // Sorting the set's contents gives each group a fixed order, since HashSet iteration order
        // is not defined.
        Collections.sort(shortcutItems, sortOrder);
        historyItems.addAll(shortcutItems);
        HashSet bookmarkItemsSet = new HashSet();
        for (Bookmark bm : (ArrayList<Bookmark>) ServiceLocator.getBookmarkManager().getBookmarks()) {
            SuggestionItem bmi = new SuggestionItem(bm.icon, bm.title, bm.url);
            if (rootItemsSet.add(bmi)) {
                bookmarkItemsSet.add(bmi);
            }
        }
        ArrayList<SuggestionItem> bookmarkItems = new ArrayList<>(bookmarkItemsSet);
        Collections.sort(bookmarkItems, sortOrder);
        historyItems.addAll(bookmarkItems);
        HashSet historyItemsSet = new HashSet();
        String defaultHistorySize = AppSettings.defaultHistorySize;
        // History is added only when the stored history size setting is above zero.
        if (AppSettings.store.getInt("browserHistorySize", defaultHistorySize) > 0) {
            HistoryManager historyManager = ServiceLocator.getHistoryManager();
            ArrayList<AutoCompleteItem> entries;
            // Entries are copied while holding the shared lock and converted after its release, so
            // the locked section is only a plain copy.
            synchronized (LockRegistry.lock) {
                ItemPage history = historyManager.history;
                ArrayList storedEntries = history.items;
                entries = new ArrayList<>(storedEntries.size());
                for (AutoCompleteItem stored : (ArrayList<AutoCompleteItem>) storedEntries) {
                    entries.add(new AutoCompleteItem(stored.type, stored.icon, stored.title, stored.url));
                }
            }
            for (AutoCompleteItem item2 : entries) {
                SuggestionItem suggestion2 = new SuggestionItem(item2.icon, item2.title, item2.url);
                if (rootItemsSet.add(suggestion2)) {
                    historyItemsSet.add(suggestion2);
                }
            }
            ArrayList<SuggestionItem> historyItemsList = new ArrayList<>(historyItemsSet);
            Collections.sort(historyItemsList, sortOrder);
            historyItems.addAll(historyItemsList);
        }
        return historyItems;
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions below visibleTopCount are phrase rows (type 0) and the rest are content rows
        // (type 1); with 2 visible top matches, position 2 is the first suggestion.
        return position < visibleTopCount() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder h, int position) {
        int viewType = h.viewType;
        if (viewType == 1) {
            int offset = visibleTopCount();
            // Suggestions are indexed after the top rows, so position 4 with an offset of 2 reads
            // suggestions index 2.
            SuggestionItem item = (position < offset ? (SuggestionItem) this.topMatches.get(position) : (SuggestionItem) this.suggestions.get(position - offset));
            TextView titleView = ((SuggestionViewHolder) h).titleView;
            highlightMatch(((SuggestionViewHolder) h).adapter, titleView, item.titleMatch, item.title);
            highlightMatch(((SuggestionViewHolder) h).adapter, ((SuggestionViewHolder) h).urlView, item.urlMatch, item.host);
            if (item.icon != null) {
                ((SuggestionViewHolder) h).iconView.setImageBitmap(item.icon);
            } else {
                ((SuggestionViewHolder) h).iconView.setImageResource(R.drawable.ic_auto_complete_default_icon);
            }
            // The tag is the URL that the mode-0 SuggestionClickListener loads.
            h.itemView.setTag(item.url);
            return;
        }
        int offset2 = visibleTopCount();
        String phrase = position < offset2 ? (String) this.topMatches.get(position) : (String) this.suggestions.get(position - offset2);
        ((SearchViewHolder) h).queryView.setText(phrase);
        String text = StringUtils.getString(R.string.browserViewContainerAutoCompleteSearchPhrase, phrase);
        ((SearchViewHolder) h).phraseView.setText(text);
        // The mode-1 listener turns this phrase tag into a search URL.
        h.itemView.setTag(phrase);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        if (viewType == 1) {
            View itemView = ViewUtils.inflate(parent, R.layout.browser_vc_auto_complete_content_item, parent, false);
            SuggestionViewHolder holder = new SuggestionViewHolder(this, itemView);
            return holder;
        }
        View itemView2 = ViewUtils.inflate(parent, R.layout.browser_vc_auto_complete_search_item, parent, false);
        SearchViewHolder holder2 = new SearchViewHolder(itemView2);
        holder2.queryView = (TextView) itemView2.findViewById(R.id.searchQuery);
        holder2.phraseView = (TextView) itemView2.findViewById(R.id.searchPhrase);
        // Mode 1 makes a tap on a phrase row run a search; content rows get mode 0 inside
        // SuggestionViewHolder.
        itemView2.setOnClickListener(new SuggestionClickListener(this, 1, 0));
        return holder2;
    }

    @Override
    public final int getItemCount() {
        // Agrees with getItemViewType: 3 suggestions plus 2 visible top matches give 5 rows.
        return this.suggestions.size() + visibleTopCount();
    }
}
