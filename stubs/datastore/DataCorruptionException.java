// Stand-in for a part of AndroidX DataStore.
package datastore;

import java.io.IOException;

/**
 * A stored data file that cannot be read back.
 */
public final class DataCorruptionException extends IOException {
    public DataCorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
