/*
 * Measures the nearest existing ancestor of the path.
 */
package diskspace;

import android.os.StatFs;

import java.io.File;
import java.math.BigInteger;

/**
 * Free space of the storage holding a path, or null when the path's storage cannot be read.
 */
public final class DiskSpace {
    public static BigInteger getAvailableBytes(String path) {
        File file = new File(path);
        // /sdcard/Movies/new/a.mp4 is measured at /sdcard/Movies when "new" does not exist yet.
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        // Null when no ancestor exists, which can happen for a relative path.
        if (file == null) {
            return null;
        }
        try {
            return BigInteger.valueOf(new StatFs(file.getAbsolutePath()).getAvailableBytes());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
