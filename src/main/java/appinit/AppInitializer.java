/*
 * Three static wrappers around inherited helpers, plus getTitle, which asks AppComponents whether
 * a path is a storage root.
 */
package appinit;

import java.io.File;

import components.AppComponents;

/**
 * app.util.AppInitializer with two of its helpers under the names the file list and the tabs
 * use, and a folder list's header.
 */
public abstract class AppInitializer extends app.util.AppInitializer {
    /** A file's shown name: without the ".plc_" prefix of a file kept out of media scans. */
    public static String displayName(String fileName) {
        return stripPlcPrefix(fileName);
    }

    public static boolean isBlankUrl(String url) {
        return isEmptyPage(url);
    }

    /** A folder list's header: the storage's name for a storage root, else the folder's name. */
    public static String getTitle(String folderPath) {
        AppComponents components = AppComponents.getInstance();
        // The path is found with contains on the roots collection, so a path written differently
        // from the stored root falls through to the folder name. Example:
        // "/storage/emulated/0/Movies" gives "Movies".
        if (components.getStorageRoots().contains(folderPath)) {
            return components.getStorageName(folderPath);
        }
        return new File(folderPath).getName();
    }
}
