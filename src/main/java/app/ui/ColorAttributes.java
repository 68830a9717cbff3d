package app.ui;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Broadcast, looper and storage helpers; the work is done by app.player4.ColorAttributes.
 */
public abstract class ColorAttributes {
    /** Sends the intent to the app's own receivers. */
    public static void sendBroadcast(Intent intent) {
        app.player4.ColorAttributes.sendLocalBroadcast(intent);
    }

    public static void ensureFreeSpace(String path, long bytes) {
        app.player4.ColorAttributes.checkAvailableSpace(path, bytes);
    }

    public static Looper handlerLooper() {
        return app.player4.ColorAttributes.getOrPrepareLooper();
    }

    /** The public download folder under a storage root. */
    public static File getPublicDownloadDir(String storageRoot) {
        return new File(storageRoot, Environment.DIRECTORY_DOWNLOADS);
    }

    public static boolean isSameDirectory(File first, File second) {
        try {
            return first.getCanonicalFile().equals(second.getCanonicalFile());
        } catch (IOException e) {
            return first.getAbsoluteFile().equals(second.getAbsoluteFile());
        }
    }
}
