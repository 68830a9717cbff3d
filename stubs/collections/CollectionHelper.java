// Stand-in for a part of the Kotlin runtime.
package collections;

import java.util.Collection;

/**
 * Sizes a list for the elements of an iterable: its size when it is a collection, else 10.
 */
public final class CollectionHelper {
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
