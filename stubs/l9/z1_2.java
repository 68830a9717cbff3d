// Stand-in for a part of Guava.
package l9;

import java.util.AbstractList;

/**
 * An immutable list over the first size slots of an array.
 */
public final class z1_2 extends AbstractList<Object> {
    public final Object[] elements;
    public final int size;

    public z1_2(final Object[] elements, final int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final Object get(final int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index " + index + " out of " + this.size);
        }
        return this.elements[index];
    }

    @Override
    public final int size() {
        return this.size;
    }
}
