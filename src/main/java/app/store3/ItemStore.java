/*
 * Map-backed bookmark store keyed by id. Lookups return copies, and two shared comparators define
 * the id and display orders.
 */
package app.store3;

import app.bookmarks2.Bookmark;

import sorting.ListComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ItemStore {
    public static final ListComparator ID_ORDER = new ListComparator(27);

    public static final ListComparator DISPLAY_ORDER = new ListComparator(28);
    public HashMap entries;

    public final boolean contains(Bookmark item) {
        long id = item.id;
        // The long id is autoboxed to Long, so entries must be keyed by Long for this lookup to
        // match.
        return entries.containsKey(id);
    }

    /**
     * Returns copies sorted by DISPLAY_ORDER, so callers cannot change stored entries.
     */
    public final ArrayList getSortedList() {
        ArrayList list = new ArrayList(entries.size());
        for (Map.Entry e : (Set<Map.Entry>) entries.entrySet()) {
            list.add(((Bookmark) e.getValue()).copy());
        }

        Collections.sort(list, DISPLAY_ORDER);
        return list;
    }

    public final Bookmark findByName(String name) {
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            // Matches on url and returns the first hit in HashMap iteration order, which is
            // unspecified; returns null if none matches.
            if (((Bookmark) entry.getValue()).url.equals(name)) {
                return ((Bookmark) entry.getValue()).copy();
            }
        }
        return null;
    }

    public final void update(Bookmark item) {
        if (contains(item)) {
            // Only ids already present are replaced, and unknown bookmarks are ignored. The store
            // keeps item.copy() rather than the argument itself.
            entries.remove(item.id);
            entries.put(item.id, item.copy());
        }
    }
}
