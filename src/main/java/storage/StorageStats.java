/*
 * Measures free space by walking up from the path to its nearest existing folder and asking that
 * folder's storage.
 */
package storage;

import java.io.File;
import java.math.BigInteger;

/**
 * Free space on the storage that holds a path.
 */
public abstract class StorageStats {
    /**
     * The bytes this app may still write where path lies, or null when the path is not on a
     * mounted storage.
     */
    public static BigInteger getFreeSpace(String path) {
        File file = new File(path);
        // For /a/b/c where only /a exists, the usable space of /a's storage is returned.
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        if (file == null) {
            return null;
        }
        return BigInteger.valueOf(file.getUsableSpace());
    }
}
