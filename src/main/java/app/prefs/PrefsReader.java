/*
 * Wraps one SharedPreferences instance. Every getter reads it directly, and every setter makes its
 * own editor and applies at once, so writes are not batched.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Typed reads and applied writes over one SharedPreferences file.
 */
public final class PrefsReader {
    public final SharedPreferences prefs;
    /**
     * Holds the same object as prefs; both names reach one file.
     */
    public final SharedPreferences sharedPreferences;

    public PrefsReader(SharedPreferences prefs) {
        this.prefs = prefs;
        this.sharedPreferences = prefs;
    }

    public final boolean contains(String key) {
        return this.prefs.contains(key);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    /**
     * Reads a number stored as a string, as list preferences store them.
     */
    public final int getInt(String key, String defaultValue) {
        // The stored string is parsed on each call. A value that is not a number, or a null
        // default with no stored value, throws NumberFormatException.
        return Integer.parseInt(this.prefs.getString(key, defaultValue));
    }

    public final String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    /**
     * Returns a copy, so callers may change the set and write it back.
     */
    public final Set<String> getStringSet(String key, Set<String> defaultValue) {
        Set<String> set = this.prefs.getStringSet(key, null);
        // SharedPreferences requires that the set it returns is never modified, so a HashSet copy
        // is returned instead. When nothing is stored, the caller's default is returned as is, not
        // copied.
        return set == null ? defaultValue : new HashSet<>(set);
    }

    public final void putBoolean(String key, boolean value) {
        // apply writes to memory right away and to disk in the background, so a following read
        // sees the value and this call never blocks.
        this.prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Same as putBoolean; putString2 likewise matches putString.
     */
    public final void putBoolean2(String key, boolean value) {
        putBoolean(key, value);
    }

    public final void putString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public final void putString2(String key, String value) {
        putString(key, value);
    }
}
