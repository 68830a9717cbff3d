package app.cleanup;

/**
 * The storage folder a StorageCleaner works on.
 */
public final class StorageTarget {
}
