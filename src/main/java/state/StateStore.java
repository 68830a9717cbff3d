package state;

import android.util.ArrayMap;

/**
 * The browser's state kept across view recreation (getInstance(): payload is the key map), or a
 * plain holder of one object (payload).
 */
public final class StateStore {
    public static final StateStore INSTANCE = new StateStore(new ArrayMap());
    public final int kind;
    public Object payload;

    public StateStore(Object payload) {
        this(0, payload);
    }

    public StateStore(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public static StateStore getInstance() {
        return INSTANCE;
    }

    public final boolean contains(String key) {
        return ((ArrayMap) payload).containsKey(key);
    }

    public final Object get(String key) {
        return ((ArrayMap) payload).get(key);
    }

    public final void put(Object value, String key) {
        ((ArrayMap) payload).put(key, value);
    }

    public final void putBoolean(boolean value, String key) {
        ((ArrayMap) payload).put(key, Boolean.valueOf(value));
    }
}
