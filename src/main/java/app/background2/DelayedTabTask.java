/*
 * Eager singleton whose only job is to own the one StorageCleaner created with it.
 */
package app.background2;

import app.cleanup.StorageCleaner;

/**
 * Holds the one storage cleaner of the app.
 */
public final class DelayedTabTask {
    public static final DelayedTabTask instance = new DelayedTabTask();

    public final StorageCleaner cleaner = new StorageCleaner();
}
