/*
 * Static pass-through to ListUtils.addAndWrap with the same four arguments.
 */
package app.collections;

import java.util.List;

import lists.ListUtils;

/**
 * Builds the one-item lists of the playlist writer.
 */
public abstract class ListHelper {
    public static List addAndWrap(Object item, List list, Object sameItem, List sameList) {
        return ListUtils.addAndWrap(item, list, sameItem, sameList);
    }
}
