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

    /**
     * True when a picked document is the folder dir: the document's id ("primary:Download/x", or
     * "VOLUME:path" of another volume) is turned into its path on the file system.
     */
    public static boolean isSameDirectory(app.storage.ColorAttributes node, File dir) {
        File file = toFile(node);
        return file != null && isSameDirectory(file, dir);
    }

    /** The file of a picked external-storage document, or null when it has none. */
    public static File toFile(app.storage.ColorAttributes node) {
        android.net.Uri uri = node.getUri();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String id;
        try {
            id = android.provider.DocumentsContract.getDocumentId(uri);
        } catch (RuntimeException e) {
            return null;
        }
        int colon = id.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String volume = id.substring(0, colon);
        String path = id.substring(colon + 1);
        File root = "primary".equalsIgnoreCase(volume) ? Environment.getExternalStorageDirectory() : new File("/storage", volume);
        return path.isEmpty() ? root : new File(root, path);
    }
}
