package helpers;

import android.os.Looper;

import java.io.File;

/**
 * app.player4.ColorAttributes under the name the download screens use, with the main looper and
 * the old album folder of a storage root.
 */
public abstract class ColorAttributes extends app.player4.ColorAttributes {
    public static Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    /** The app's old album folder on the storage root that holds path, or null. */
    public static File resolveDirectory(String path) {
        return findAlbumDirectory(path);
    }
}
