// Stand-in for a part of AndroidX DataStore.
package datastore;

/**
 * Applies a transform to the stored data.
 */
public interface DataInitializer {
    void updateData(MigrationTransform transform);
}
