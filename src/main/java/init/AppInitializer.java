/*
 * Static forwards and string checks: the name helpers hand off to FileNameSanitizer, FilePaths and
 * a second AppInitializer in package appinit, while the storage-mode check reads only the platform
 * version.
 */
package init;

import android.os.Build;

import app.download6.FileNameSanitizer;
import app.media.files.FilePaths;

/**
 * File-naming and storage-mode helpers of the downloads and the file browser.
 */
public abstract class AppInitializer {
    /**
     * From API 30 on shared storage is scoped, and downloads are moved into place as the storage
     * framework allows.
     */
    public static boolean useStorageFramework() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static String sanitizeFileName(String fileName) {
        return FileNameSanitizer.cleanFileName(fileName);
    }

    /** The name a folder is shown under: its last path part. */
    public static String getDisplayName(String path) {
        return FilePaths.getFileName(path);
    }

    public static boolean isEmpty(String s) {
        // Only null and "" count; "  " does not, unlike with isBlank.
        return s == null || s.length() == 0;
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The folder import's progress line: the file being copied, under its shown name. */
    public static String describeFile(String name) {
        // Calls the appinit class of the same simple name, not this one.
        return appinit.AppInitializer.displayName(name);
    }
}
