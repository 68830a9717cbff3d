/*
 * Ordered attribute map for HTML nodes, kept as parallel keys and values arrays whose first size
 * slots are live and in insertion order. Lookups are linear scans, put overwrites an existing key
 * in place or appends, and removeAt shifts later entries left and nulls the freed slot. Keys
 * starting with '/' are internal and skipped by html output, and toString renders through html.
 * Growth goes through ensureCapacity, and clone trims both arrays to exactly size.
 */
package app.html;

import androidx.fragment.app.v_2;

import validation.ValidationException;
import app.html.util.StringUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import thumbnail.image.ParcelUtils;
import view.compat.AttributeIterator;

public final class Attributes implements Iterable, Cloneable {
    /**
     * keys[i] pairs with values[i] for i below size; slots at and beyond size are null, because
     * removals clear them and growth pads with null.
     */
    public String[] keys;
    public int size;
    public Object[] values;

    public Attributes() {
        this.size = 0;
        this.keys = new String[3];
        this.values = new Object[3];
    }

    /**
     * Builds an internal key by prefixing "/", e.g. "id" becomes "/id", which html then skips.
     */
    public static String withSlash(final String s) {
        return "/".concat(s);
    }

    public static boolean isAbsoluteKey(final String s) {
        // A lone "/" has length 1, so it is not treated as internal and is still rendered.
        return s != null && s.length() > 1 && s.charAt(0) == '/';
    }

    /**
     * Null becomes ""; any other value must be a String, or the cast throws ClassCastException.
     */
    public static String valueOrEmpty(final Object o) {
        String s;
        if (o == null) {
            s = "";
        }
        else {
            s = (String)o;
        }
        return s;
    }

    /**
     * Matching is exact-case; an existing key keeps its position with the new value, otherwise the
     * pair goes at the end. Example: put("a","2") on [a=1, b=3] gives [a=2, b=3].
     */
    public final void put(final String s, final String value) {
        ParcelUtils.checkNotNull(s);
        final int indexOfKey = this.indexOfKey(s);
        if (indexOfKey != -1) {
            this.values[indexOfKey] = value;
        }
        else {
            // add takes the value first and the key second.
            this.add(value, s);
        }
    }

    public final void putAttribute(final Attribute attribute) {
        ParcelUtils.checkNotNull(attribute);
        final String valueOrEmpty = valueOrEmpty(attribute.value);
        this.put(attribute.key, valueOrEmpty);
        // The back-link to this map is set only after the value is stored; a null attribute value
        // is stored as "".
        attribute.owner = this;
    }

    public final void removeAt(final int index) {
        final int size = this.size;
        // An index at or past size throws ValidationException; a negative index is not checked and
        // ends in an index exception from arraycopy or the array store.
        if (index < size) {
            final int moved = size - index - 1;
            // Removing the last entry needs no shift, only a smaller size and a cleared slot.
            // Example: size 3, index 2 gives moved 0.
            if (moved <= 0) {
                final int newSize = this.size - 1;
                this.size = newSize;
                this.keys[newSize] = null;
                this.values[newSize] = null;
                return;
            }
            final String[] keys = this.keys;
            final int next = index + 1;
            // Example: size 4, index 1 copies entries 2..3 down to 1..2 (moved 2), then clears
            // slot 3.
            System.arraycopy(keys, next, keys, index, moved);
            final Object[] values = this.values;
            System.arraycopy(values, next, values, index, moved);
            final int shrunkSize = this.size - 1;
            this.size = shrunkSize;
            this.keys[shrunkSize] = null;
            this.values[shrunkSize] = null;
            return;
        }
        throw new ValidationException("Must be false");
    }

    public final void add(final Object o, final String s) {
        this.ensureCapacity(this.size + 1);
        this.keys[this.size] = s;
        this.values[this.size] = o;
        ++this.size;
    }

    @Override
    public final boolean equals(final Object o) {
        final boolean b = true;
        if (this == o) {
            return true;
        }
        if (o != null && Attributes.class == o.getClass()) {
            final Attributes attributes = (Attributes)o;
            // Sizes are compared first, then each key of this map is looked up by name in the
            // other, so entry order is ignored.
            if (this.size != attributes.size) {
                return false;
            }
            for (int i = 0; i < this.size; ++i) {
                final int indexOfKey = attributes.indexOfKey(this.keys[i]);
                if (indexOfKey == -1) {
                    return false;
                }
                final Object obj = this.values[i];
                final Object obj2 = attributes.values[indexOfKey];
                if (obj == null) {
                    if (obj2 != null) {
                        return false;
                    }
                }
                else if (!obj.equals(obj2)) {
                    return false;
                }
            }
            return b;
        }
        return false;
    }

    public final void ensureCapacity(final int minCapacity) {
        // Requesting less than the current size is an argument error.
        ParcelUtils.checkArgument(minCapacity >= this.size);
        final String[] keys = this.keys;
        if (keys.length >= minCapacity) {
            return;
        }
        // grow to at least 3, otherwise to twice the current size
        int length = 3;
        // Arrays shorter than 3 occur after clone trims to size; e.g. a cloned empty map has
        // length 0 and grows to 3.
        if (keys.length >= 3) {
            // Example: length 3, size 3 and a request for 4 give 6, while a request for 10
            // overrides the doubled value.
            length = this.size * 2;
        }
        if (minCapacity > length) {
            length = minCapacity;
        }
        this.keys = Arrays.copyOf(keys, length);
        this.values = Arrays.copyOf(this.values, length);
    }

    @Override
    public final int hashCode() {
        // The per-entry terms are summed, so the hash ignores order and matches equals, which also
        // ignores order.
        int h = this.size;
        for (int i = 0; i < this.size; ++i) {
            h += Objects.hashCode(this.keys[i]) ^ Objects.hashCode(this.values[i]);
        }
        return h;
    }

    @Override
    public final Iterator iterator() {
        return new AttributeIterator(this, 4);
    }

    @Override
    public final Attributes clone() {
        try {
            // super.clone copies fields shallowly, so new arrays are made. Changes to the clone's
            // slots don't reach this map, but the value objects themselves are shared.
            final Attributes obj = (Attributes) super.clone();
            obj.size = this.size;
            // Trimmed to size, so the clone's first add always has to grow the arrays.
            obj.keys = Arrays.copyOf(this.keys, this.size);
            obj.values = Arrays.copyOf(this.values, this.size);
            return obj;
        } catch (final CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * A missing key and a null value both yield "", so only indexOfKey tells them apart.
     */
    public final String get(final String s) {
        final int indexOfKey = this.indexOfKey(s);
        String emptyString;
        if (indexOfKey == -1) {
            emptyString = "";
        }
        else {
            emptyString = valueOrEmpty(this.values[indexOfKey]);
        }
        return emptyString;
    }

    /**
     * Returns the value of the first key in insertion order that matches ignoring case.
     */
    public final String getIgnoreCase(final String s) {
        final int indexOfKeyIgnoreCase = this.indexOfKeyIgnoreCase(s);
        String emptyString;
        if (indexOfKeyIgnoreCase == -1) {
            emptyString = "";
        }
        else {
            emptyString = valueOrEmpty(this.values[indexOfKeyIgnoreCase]);
        }
        return emptyString;
    }

    @Override
    public final String toString() {
        final StringBuilder createBuilder = StringUtil.createBuilder();
        try {
            // Output settings are taken from a newly built Parser's settings field.
            this.html(createBuilder, new Parser("").settings);
            return StringUtil.releaseBuilder(createBuilder);
        }
        catch (IOException ex) {
            // IOException is wrapped in an unchecked exception so toString need not declare it.
            throw new v_2(ex);
        }
    }

    public final void html(final Appendable appendable, final OutputSettings outputSettings) throws IOException {
        // The leading space is written only for attributes actually rendered, so internal '/' keys
        // and keys that validKey maps to null leave no trace in the output.
        for (int size = this.size, i = 0; i < size; ++i) {
            if (!isAbsoluteKey(this.keys[i])) {
                final String validKey = Attribute.validKey(this.keys[i], outputSettings.minWidth);
                if (validKey != null) {
                    Attribute.appendHtml(validKey, (String)this.values[i], appendable.append(' '), outputSettings);
                }
            }
        }
    }

    public final int indexOfKey(final String s) {
        // A null key is rejected before scanning; matching is exact-case and returns the first
        // hit.
        ParcelUtils.checkNotNull(s);
        for (int i = 0; i < this.size; ++i) {
            if (s.equals(this.keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfKeyIgnoreCase(final String s) {
        ParcelUtils.checkNotNull(s);
        for (int i = 0; i < this.size; ++i) {
            if (s.equalsIgnoreCase(this.keys[i])) {
                return i;
            }
        }
        return -1;
    }
}
