// Stand-in for AndroidX Collection's ArraySet under the code's obfuscated name: a set kept in insertion order.
package t;

import java.util.ArrayList;

public final class g_2 {
    final ArrayList<Object> items;

    public g_2(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public final boolean add(Object item) {
        if (this.items.contains(item)) {
            return false;
        }
        return this.items.add(item);
    }
}
