/*
 * Compares two items by one numeric field picked by the kind given at construction. Both items
 * must be of the type that kind expects, or the cast throws ClassCastException.
 */
package sorting;

import app.bookmarks2.AutoCompleteItem;
import app.bookmarks2.Bookmark;

/**
 * Orders store items: 27 bookmarks by id, 28 bookmarks by display order (flags), 29 history
 * entries by their order number (type).
 */
public final class ListComparator implements OrderComparator {
    public final int kind;

    public ListComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object first, final Object second) {
        // Long.compare and Integer.compare avoid the overflow a subtraction could hit; 29 and
        // every other kind fall through to the default branch.
        switch (this.kind) {
            case 27:
                return Long.compare(((Bookmark) first).id, ((Bookmark) second).id);
            case 28:
                return Integer.compare(((Bookmark) first).flags, ((Bookmark) second).flags);
            default:
                return Integer.compare(((AutoCompleteItem) first).type, ((AutoCompleteItem) second).type);
        }
    }
}
