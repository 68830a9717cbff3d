/*
 * An LRU cache built on a LinkedHashMap kept in access order.
 */
package cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that drops its least recently used entry once it holds more than maxSize entries.
 */
public final class SizedCache extends LinkedHashMap<Object, Object> {
    public final int maxSize;

    public SizedCache(final int maxSize) {
        // The third argument, true, orders the map by access, so a get moves the entry to the end
        // and the eldest entry is the least recently used.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected final boolean removeEldestEntry(final Map.Entry<Object, Object> eldest) {
        // Checked after every insert: with maxSize 2, putting a third key removes the key touched
        // least recently.
        return size() > this.maxSize;
    }
}
