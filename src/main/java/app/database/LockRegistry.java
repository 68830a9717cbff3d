package app.database;

/**
 * The stores' lock (locks.LockRegistry) under the name the tab manager uses.
 */
public final class LockRegistry extends locks.LockRegistry {
}
