/*
 * Exposes the range from start to end of a shared int array as a fixed-size list of Integer; set
 * writes straight into that array, and subList returns another view over it with shifted bounds,
 * so positions seen by callers are relative to start.
 */
package intarray;

import com.google.android.gms.internal.ads.rq0;
import com.google.android.gms.internal.ads.wm1;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A list view of a range within an {@code int} array.
 */
public final class IntArrayView extends AbstractList
        implements RandomAccess, Serializable {

    public final int[] values;
    public final int start;
    public final int end;

    /**
     * Constructs a list view of the array.
     * @param start the first element index (inclusive)
     * @param end the last element index (exclusive)
     * @param values any array
     */
    public IntArrayView(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean contains(Object value) {
        // Only Integer arguments can match; anything else, including null, gives false without
        // calling the helper.
        return value instanceof Integer &&
                (rq0.y(values, (int) value, start, end) != -1);
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) return true;
        // Two views are compared element by element over their own ranges, so views over different
        // arrays or offsets can still be equal; other lists go through the AbstractList
        // comparison.
        if (!(that instanceof IntArrayView)) return super.equals(that);

        IntArrayView other = (IntArrayView) that;
        final int size = size();
        if (other.size() != size) return false;

        for (int i = 0; i < size; i++)
            if (values[start + i] != other.values[other.start + i])
                return false;

        return true;
    }

    @Override
    public Object get(int index) {
        wm1.f(index, size());
        return values[start + index];
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = start; i < end; i++) {
            // Uses the same formula as List.hashCode does for Integer elements, so the result
            // agrees with other equal lists; for example, [2, 3] gives 31 * (31 * 1 + 2) + 3 =
            // 1026.
            result = 31 * result + values[i];
        }
        return result;
    }

    @Override
    public int indexOf(Object value) {
        if (value instanceof Integer) {
            int index = rq0.y(values, (int) value, start, end);
            return index >= 0 ? index - start : -1;
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int lastIndexOf(Object value) {
        if (!(value instanceof Integer)) {
            return -1;
        }
        
        int targetValue = (int) value;
        int lastIndex = -1;
        // Scans backwards and stops at the first hit; for example, array {5, 7, 5} with start 1
        // and end 3 finds 5 at array index 2 and returns 1.
        for (int i = end - 1; i >= start; i--) {
            if (values[i] == targetValue) {
                lastIndex = i;
                break;
            }
        }
        
        return lastIndex >= 0 ? lastIndex - start : -1;
    }

    @Override
    public Object set(int index, Object value) {
        // The cast and the later unboxing mean a non-Integer throws ClassCastException and null
        // throws NullPointerException.
        Integer newValue = (Integer) value;
        wm1.f(index, size());
        int element = values[start + index];
        values[start + index] = newValue;
        return element;
    }

    @Override
    public int size() {
        return end - start;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        wm1.i(fromIndex, toIndex, size());
        // Example: a view with start 2 given subList(1, 3) becomes a view over array positions 3
        // to 5; an empty range returns Collections.emptyList() instead.
        return (fromIndex == toIndex
                ? Collections.emptyList()
                : new IntArrayView(start + fromIndex, start + toIndex, values));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(5 * size());
        builder.append('[');
        builder.append(values[start]);
        for (int i = start + 1; i < end; i++)
            builder.append(", ").append(values[i]);
        builder.append(']');
        return builder.toString();
    }
}
