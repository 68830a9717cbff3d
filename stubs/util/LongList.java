// Stand-in for a part of AndroidX Media3.
package util;

import java.util.Arrays;

/**
 * A growable list of longs.
 */
public final class LongList {
    public int size;
    private long[] values = new long[32];

    public void add(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return values[index];
    }

    public int size() {
        return size;
    }
}
