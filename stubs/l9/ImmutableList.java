// Stand-in for a part of Guava.
package l9;

import collect.ReadOnlyList;

/** A fixed list of values (collect.ReadOnlyList). */
public final class ImmutableList {
    private ImmutableList() {
    }

    public static ReadOnlyList of(Object... values) {
        return ReadOnlyList.of(values);
    }
}
