package a0;

import java.util.Collections;
import java.util.List;

/**
 * Builders of the read-only rule lists.
 */
public final class ListUtils {
    // Adds the element and returns a read-only view of the list; the last two arguments repeat
    // the first two.
    public static List addAndWrap(final Object element, final List list, final Object sameElement, final List sameList) {
        list.add(element);
        return Collections.unmodifiableList(list);
    }

    public static List addItem(final Object element, final List list, final Object sameElement, final List sameList) {
        return addAndWrap(element, list, sameElement, sameList);
    }

    // Reached only for a receiver kind that has no handler, so it always throws.
    public static void fail(final Object target) {
        throw new IllegalStateException("No handler for " + target);
    }
}
