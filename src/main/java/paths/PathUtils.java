/*
 * A pass-through: getParent returns whatever FilePaths.getParent returns for the same path.
 */
package paths;

import app.media.files.FilePaths;

/**
 * Path helpers of the media code; the same as FilePaths.
 */
public final class PathUtils {
    public static String getParent(String path) {
        return FilePaths.getParent(path);
    }
}
