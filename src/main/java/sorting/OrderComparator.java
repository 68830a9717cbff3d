package sorting;

import java.util.Comparator;

/** An order of stored items (bookmarks, history entries). */
public interface OrderComparator extends Comparator {
}
