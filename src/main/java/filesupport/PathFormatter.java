/*
 * Replaces a known storage root at the start of a path with that storage's name; a path under no
 * known root comes back unchanged.
 */
package filesupport;

import components.AppComponents;

/** The text shown for a folder path: the storage's name in place of its root folder. */
public final class PathFormatter {
    public String format(String path) {
        AppComponents components = AppComponents.getInstance();
        String root = components.storage.findRootFor(path, components.storage.searchPaths);
        if (root == null || !path.startsWith(root)) {
            return path;
        }
        // With root /storage/emulated/0 and path /storage/emulated/0/Movies, the result is the
        // storage name followed by /Movies.
        return components.getStorageName(path) + path.substring(root.length());
    }
}
