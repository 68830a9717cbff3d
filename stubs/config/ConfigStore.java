// Stand-in for a part of Firebase Remote Config.
package config;

/**
 * Holds the latest remote config snapshot, or null before one is stored.
 */
public final class ConfigStore {
    public volatile ConfigSnapshot snapshot;

    public final ConfigSnapshot getSnapshot() {
        return this.snapshot;
    }

    public final void put(final ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
