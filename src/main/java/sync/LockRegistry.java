package sync;

/**
 * The store monitors of app.sync.LockRegistry under the names the bookmark, subscription,
 * history and download code use.
 */
public final class LockRegistry {
    public static final Object bookmarksLock = app.sync.LockRegistry.BOOKMARKS;
    public static final Object subscriptionsLock = app.sync.LockRegistry.SUBSCRIPTIONS;
    public static final Object historyLock = app.sync.LockRegistry.HISTORY;
    public static final Object downloadLock = app.sync.LockRegistry.DOWNLOADS;
}
