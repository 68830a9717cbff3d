package app.db;

/**
 * The monitor of the download tables, as the download service names it.
 */
public abstract class LockRegistry {
    public static final Object lock = app.sync.LockRegistry.lock;
}
