package app.sync;

/**
 * The monitors that guard the stores: one per table group. The download stores share DOWNLOADS,
 * which their own code calls lock.
 */
public abstract class LockRegistry {
    public static final Object DOWNLOADS = new Object();
    public static final Object lock = DOWNLOADS;
    public static final Object BOOKMARKS = new Object();
    public static final Object HISTORY = new Object();
    public static final Object SHORTCUTS = new Object();
    public static final Object SUBSCRIPTIONS = new Object();
    public static final Object TABS = new Object();
    public static final Object WHITELIST = new Object();
}
