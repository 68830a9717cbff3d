package app.db.lock;

import app.sync.LockRegistry;

/**
 * The monitor of the download tables.
 */
public abstract class DatabaseLock {
    public static final Object LOCK = LockRegistry.lock;
}
