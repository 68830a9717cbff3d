// Stand-in for a part of AndroidX DataStore.
package datastore;

/**
 * Decides what a corrupted data file is replaced with, or rethrows.
 */
public interface CorruptionHandler {
    Object handleCorruption(DataCorruptionException exception) throws DataCorruptionException;
}
