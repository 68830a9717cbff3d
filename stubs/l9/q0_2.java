// Stand-in for a part of Guava.
package l9;

/**
 * Makes immutable lists; b is the shared empty one's iterator state.
 */
public abstract class q0_2 {
    public static final z1_2 EMPTY = new z1_2(new Object[0], 0);
    public static final m0_2 b = new m0_2(EMPTY);

    public static z1_2 x(final int size, final Object[] elements) {
        return size == 0 ? EMPTY : new z1_2(elements, size);
    }
}
