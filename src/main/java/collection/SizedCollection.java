/*
 * An ArrayList whose constructor only sets the initial capacity; its size still starts at zero.
 */
package collection;

import java.util.ArrayList;

/**
 * A list made with room for a known number of elements.
 */
public final class SizedCollection extends ArrayList {
    public SizedCollection(int capacity) {
        super(capacity);
    }
}
