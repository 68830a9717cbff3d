/*
 * Implementations decide on the item alone; what kind of object an item is depends on the list.
 */
package filter;

/**
 * Selects items of a list (download tasks, segment file names).
 */
public interface TrackPredicate {
    boolean test(Object item);
}
