/*
 * Filters auto-complete items against typed text for SuggestionAdapter. performFiltering, which
 * Filter runs off the UI thread, copies the adapter's full list and current suggestions under the
 * adapter's lock, keeps the items whose lowercased title or host contains the query, and records
 * the matched ranges on each item. publishResults then swaps the result into the adapter's
 * suggestions, shows or hides the container by the new row count, and remembers the query so a
 * longer follow-up query can narrow the current list instead of the whole one.
 */
package app.browser3;

import android.widget.Filter;

import app.tasks.TaskHandler;

import common.Pair;

import config.ConfigWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HistoryFilter extends Filter {
    public final SuggestionAdapter adapter;
    /**
     * Last published query in lowercase, used as the prefix test for narrowing; performFiltering
     * sets it to null for an empty constraint.
     */
    public String query;

    public HistoryFilter(SuggestionAdapter suggestionAdapter) {
        this.adapter = suggestionAdapter;
    }

    /**
     * Returns the half-open start/end range of query inside the lowercased title, or null when
     * absent; title "Hello World" with query "wor" gives 6 and 9. The query must already be
     * lowercase, since only the title is lowered here.
     */
    public static Pair findMatch(String title, String query) {
        int idx = title.toLowerCase().indexOf(query);
        Pair match = null;
        if (idx != -1) {
            Integer start = idx;
            Integer end = query.length() + idx;
            Pair match2 = new Pair();
            match2.first = start;
            match2.second = end;
            match = match2;
        }
        return match;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        ArrayList<SuggestionItem> arrayList = new ArrayList<>();
        ArrayList<SuggestionItem> arrayList2 = new ArrayList<>();
        SuggestionAdapter adapter = this.adapter;
        // Both lists are copied under the adapter's lock because publishResults replaces
        // suggestions under the same lock from the UI thread.
        synchronized (adapter) {
            arrayList.clear();
            arrayList.addAll(adapter.historyItems);
            arrayList2.clear();
            arrayList2.addAll(adapter.suggestions);
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // An empty query shows every item unfiltered and clears stale match ranges, so rows render
        // without highlight spans.
        if (constraint == null || constraint.length() == 0) {
            Iterator<SuggestionItem> it = arrayList.iterator();
            while (it.hasNext()) {
                SuggestionItem item = it.next();
                item.titleMatch = null;
                item.urlMatch = null;
            }
            this.query = null;
            filterResults.values = arrayList;
            filterResults.count = arrayList.size();
            return filterResults;
        }
        String query = constraint.toString().toLowerCase();
        String str = this.query;
        // A longer query only narrows the previous results
        if (str != null && query.startsWith(str)) {
            // After "goo", the query "goog" scans only the items that matched "goo", while "gap"
            // rescans the full copy.
            arrayList = arrayList2;
        }
        ArrayList arrayList3 = new ArrayList(arrayList.size());
        Iterator<SuggestionItem> it2 = arrayList.iterator();
        while (it2.hasNext()) {
            SuggestionItem item2 = it2.next();
            item2.titleMatch = findMatch(item2.title.toLowerCase(), query);
            boolean titleMatch = item2.titleMatch != null;
            item2.urlMatch = findMatch(item2.host, query);
            if (titleMatch || item2.urlMatch != null) {
                arrayList3.add(item2);
            }
        }
        filterResults.values = arrayList3;
        filterResults.count = arrayList3.size();
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence query, Filter.FilterResults filterResults) {
        if (filterResults != null && filterResults.values != null) {
            // After an empty constraint this stores an empty string, and because every query
            // starts with it, the next search narrows the published list, which at that point is
            // the full copy.
            this.query = query.toString().toLowerCase();
            SuggestionAdapter adapter = this.adapter;
            List suggestions = (List) filterResults.values;
            synchronized (adapter) {
                adapter.suggestions = suggestions;
            }
            int size = suggestions.size();
            // visibleTopCount reads the suggestions just assigned, so this total equals what
            // getItemCount will report.
            int size2 = adapter.visibleTopCount() + size;
            ConfigWrapper configWrapper = adapter.presenter;
            if (size2 > 0) {
                ((TaskHandler) configWrapper.target).showSnackBar();
            } else {
                ((TaskHandler) configWrapper.target).hideViewContainer();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
