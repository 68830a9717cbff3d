/*
 * Holds one object, stored as both value and payload. Its map operations treat the payload as an
 * ArrayMap, and the shared instance from getInstance is the one meant for those calls.
 */
package listeners;

import android.util.ArrayMap;

/**
 * A holder of one object (value, also called payload), or, through getInstance(), the browser's
 * state kept across view recreation: there the payload is the map from keys to kept values.
 */
public class ListCallback {
    public final int kind;
    public final Object value;
    public final Object payload;

    public ListCallback(Object value) {
        this(0, value);
    }

    public ListCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.payload = value;
    }

    public static ListCallback getInstance() {
        return state.StateStore.INSTANCE;
    }

    public final boolean contains(String key) {
        // On a holder whose payload is not an ArrayMap, every map method here throws
        // ClassCastException.
        return ((ArrayMap) payload).containsKey(key);
    }

    public final Object get(String key) {
        return ((ArrayMap) payload).get(key);
    }

    /**
     * Both put overloads store the entry the same way; only the argument order differs.
     */
    public final void put(Object value, String key) {
        ((ArrayMap) payload).put(key, value);
    }

    public final void put(String key, Object value) {
        ((ArrayMap) payload).put(key, value);
    }

    public final void putBoolean(boolean value, String key) {
        ((ArrayMap) payload).put(key, Boolean.valueOf(value));
    }
}
