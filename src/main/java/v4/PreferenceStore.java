/*
 * The static instance is null until something assigns it, and getInstance returns it as is.
 */
package v4;

/**
 * The settings that depend on the network; refresh reloads them after a connectivity change.
 */
public abstract class PreferenceStore {
    public static PreferenceStore instance;

    public static PreferenceStore getInstance() {
        return instance;
    }

    public abstract void refresh();
}
