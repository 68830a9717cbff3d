/*
 * Every public field names the same single object. Synchronizing on any name therefore excludes
 * code synchronized on every other name, so store work runs one thread at a time. Nesting two
 * names just re-enters the monitor that is already held.
 */
package locks;

/**
 * The monitor that guards the in-memory copies of the stored tables (bookmarks, shortcuts,
 * history, tabs, downloads, ad-block lists) together with the writes queued for them. The names
 * are the ones the stores and their callers use; they are one object, so a write that touches two
 * stores can never take them in opposite orders.
 */
public class LockRegistry {
    /**
     * This is the only monitor created. Every alias must keep pointing to it, or the stores would
     * stop excluding each other.
     */
    public static final Object lock = new Object();
    public static final Object BOOKMARKS = lock;
    public static final Object bookmarksLock = lock;
    public static final Object bookmarkLock = lock;
    public static final Object SHORTCUTS = lock;
    public static final Object shortcutsLock = lock;
    public static final Object shortcutLock = lock;
    public static final Object HISTORY = lock;
    public static final Object HISTORY_LOCK = lock;
    public static final Object historyLock = lock;
    public static final Object dbLock = lock;
    public static final Object TABS = lock;
    public static final Object TABS_LOCK = lock;
    public static final Object DOWNLOADS = lock;
    public static final Object downloadLock = lock;
    public static final Object SUBSCRIPTIONS = lock;
    public static final Object subscriptionLock = lock;
    public static final Object subscriptionsLock = lock;
    public static final Object WHITELIST = lock;
    public static final Object whitelistLock = lock;
}
