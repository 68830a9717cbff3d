/*
 * Identity helper: the name comes back unchanged, null included.
 */
package app.core;

/**
 * Name helpers of the download records.
 */
public abstract class AppInitializer {
    /**
     * The title a download shows: its file name as stored.
     */
    public static String hashName(String fileName) {
        return fileName;
    }
}
