/*
 * Keeps one shared instance, created when the class loads with an ArrayMap as its payload and
 * returned by getInstance(); other instances simply pass their kind and payload on to the base.
 */
package state;

import android.util.ArrayMap;

/**
 * The browser's state kept across view recreation (getInstance(): payload is the key map), or a
 * plain holder of one object (payload).
 */
public final class StateStore extends listeners.ListCallback {
    public static final StateStore INSTANCE = new StateStore(new ArrayMap());

    public StateStore(Object payload) {
        super(payload);
    }

    public StateStore(int kind, Object payload) {
        super(kind, payload);
    }

    public static StateStore getInstance() {
        return INSTANCE;
    }
}
