/*
 * Sorts IconEntry objects by ascending id, whatever the kind.
 */
package app.cache;

import java.util.Comparator;

import app.bookmarks2.IconEntry;

/**
 * Orders saved tabs by id, which is the order they were opened in.
 */
public final class Cache implements Comparator {
    public final int kind;

    public Cache(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Integer.compare cannot overflow as subtracting the ids could; ids 3 and 7 give a
        // negative result, so 3 sorts first.
        return Integer.compare(((IconEntry) first).id, ((IconEntry) second).id);
    }
}
