// Stand-in for AndroidX Collection's ArraySet under the code's obfuscated name: a set kept in insertion order, which the code walks and removes from.
package t;

import java.util.ArrayList;

public final class g_2 {
    final ArrayList<Object> items;

    public g_2(int capacity) {
        this.items = new ArrayList<>(capacity);
    }
}
