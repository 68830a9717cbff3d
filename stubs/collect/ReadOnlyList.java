// Stand-in for a part of Guava.
package collect;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;

/**
 * An immutable list of values.
 */
public final class ReadOnlyList extends AbstractList<Object> {
    public final Object[] values;

    /**
     * Accepts null elements; Guava's ImmutableList throws NullPointerException on them.
     */
    public ReadOnlyList(final Collection values) {
        this.values = values.toArray();
    }

    public static ReadOnlyList of(final Object... values) {
        return new ReadOnlyList(Arrays.asList(values));
    }

    @Override
    public final Object get(final int index) {
        return this.values[index];
    }

    @Override
    public final int size() {
        return this.values.length;
    }
}
