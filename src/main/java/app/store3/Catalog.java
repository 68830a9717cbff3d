/*
 * Catalog of shortcut items; snapshot and findByName both return copies, not the stored objects.
 */
package app.store3;

import java.util.ArrayList;
import java.util.Collections;

import app.bookmarks2.ShortcutItem;

public final class Catalog {
    public ArrayList items;
    public static final SortComparator defaultOrder = new SortComparator(0);

    public final ArrayList snapshot() {
        ArrayList list = new ArrayList(items.size());
        for (ShortcutItem item : (ArrayList<ShortcutItem>) items) {
            list.add(item.copy());
        }
        // defaultOrder is mode 0 of SortComparator, which sorts ascending by position.
        Collections.sort(list, defaultOrder);
        return list;
    }

    public final ShortcutItem findByName(String name) {
        for (ShortcutItem item : (ArrayList<ShortcutItem>) items) {
            // Matches on the item's key; the first match wins, and null is returned if none
            // matches.
            if (item.key.equals(name)) {
                return item.copy();
            }
        }
        return null;
    }
}
