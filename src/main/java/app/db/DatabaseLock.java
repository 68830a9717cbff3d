/*
 * Aliases LockRegistry.lock, so synchronizing on either object excludes the other.
 */
package app.db;

import locks.LockRegistry;

/**
 * The monitor of the download tables.
 */
public abstract class DatabaseLock {
    public static final Object LOCK = LockRegistry.lock;
}
