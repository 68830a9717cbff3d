/*
 * A lazily created singleton that holds two maps: values, read back through contains and get, and
 * sessionOnly, which receives only Provider entries.
 */
package savedstate;

import android.util.ArrayMap;

/**
 * Process-wide store of view state that outlives an activity's recreation: values saved by the
 * screens before they go, and entries registered once per session.
 */
public final class ListCallback {
    /**
     * Marks an object that a screen registers under a key for the session.
     */
    public interface Provider {
    }

    private static ListCallback instance;

    public final ArrayMap<String, Object> values = new ArrayMap<>();
    public final ArrayMap<String, Object> sessionOnly = new ArrayMap<>();

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized ListCallback getInstance() {
        if (instance == null) {
            instance = new ListCallback();
        }
        return instance;
    }

    /**
     * Only values is consulted; keys held in sessionOnly are not seen here.
     */
    public final boolean contains(String key) {
        return this.values.containsKey(key);
    }

    public final Object get(String key) {
        return this.values.get(key);
    }

    public final void put(Object value, String key) {
        this.values.put(key, value);
    }

    /**
     * save, putInt, putBoolean and put all write into the same values map, so a later write under
     * a key replaces the earlier one whatever its type.
     */
    public final void save(int value, String key) {
        this.values.put(key, value);
    }

    public final void putInt(int value, String key) {
        this.values.put(key, value);
    }

    public final void putBoolean(boolean value, String key) {
        this.values.put(key, value);
    }

    public final void put(String key, Provider provider) {
        this.sessionOnly.put(key, provider);
    }

    public final void setIfAbsent(String key, Provider provider) {
        // The first provider registered under a key stays; put, by contrast, always replaces it.
        if (!this.sessionOnly.containsKey(key)) {
            put(key, provider);
        }
    }
}
