/*
 * Forwards the path to StorageStats.getFreeSpace and returns its BigInteger unchanged; the class
 * holds no state.
 */
package app.storage;

import java.math.BigInteger;

import storage.StorageStats;

/**
 * Free space of the storage of a path.
 */
public abstract class StorageUtils {
    public static BigInteger getAvailableBytes(String path) {
        return StorageStats.getFreeSpace(path);
    }
}
