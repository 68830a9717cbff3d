package app.store3;

/**
 * Supplies keys, copies and in-place updates for KeyedCollection entries.
 */
public interface EntryAdapter {
    void update(Object source, Object target);

    long keyOf(Object item);

    Object snapshotOf(Object item);
}
