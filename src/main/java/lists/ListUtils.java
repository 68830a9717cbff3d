/*
 * Static helpers that build read-only lists, join values into strings and fail fast.
 */
package lists;

import java.util.Collections;
import java.util.List;

/**
 * Builders of the fixed host and path lists, and small string helpers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Adds the item to the list and returns the list, read-only. */
    public static List listOf(Object item, List list, Object sameItem, List sameList) {
        list.add(item);
        // The result is a read-only view of the same list passed in, so later changes made through
        // that list still show in it.
        return Collections.unmodifiableList(list);
    }

    public static List addAndWrap(Object item, List list, Object sameItem, List sameList) {
        return listOf(item, list, sameItem, sameList);
    }

    public static void fail(Object target) {
        // Always throws, so no code after a call runs.
        throw new IllegalStateException("No handler for " + target);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static StringBuilder concatToBuilder(String first, int firstValue, String second, int secondValue, String third) {
        // For example, "a", 1, "b", 2, "c" gives a builder holding "a1b2c", still open for more
        // appends.
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third);
    }

    public static String format(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }

    public static String appendAndBuild(StringBuilder builder, long value, String tail) {
        // The caller's builder keeps what is appended here.
        return builder.append(value).append(tail).toString();
    }

    /** Fails with NullPointerException when the value is null. */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
