/*
 * getSize checks existence once. sizeOf then walks the tree recursively, adding up file lengths,
 * and the long total is wrapped in a BigInteger.
 */
package app.files;

import java.io.File;
import java.math.BigInteger;

/**
 * Sizes of downloaded files and folders.
 */
public abstract class FileUtils {
    /**
     * The bytes of a file, or of all files under a folder; null when the path does not exist.
     */
    public static BigInteger getSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return BigInteger.valueOf(sizeOf(file));
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder that cannot be read. That folder then adds 0 bytes
        // instead of failing the whole sum.
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
