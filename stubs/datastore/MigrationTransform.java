// Stand-in for a part of AndroidX DataStore.
package datastore;

import java.util.List;

/**
 * The data migrations to run on the stored data, collecting the clean-up work they leave.
 */
public final class MigrationTransform {
    public final List migrations;
    public final List cleanUps;
    public final Object previous;

    public MigrationTransform(List migrations, List cleanUps, Object previous) {
        this.migrations = migrations;
        this.cleanUps = cleanUps;
        this.previous = previous;
    }
}
