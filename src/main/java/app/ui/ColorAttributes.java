/*
 * Static facade over app.player4.ColorAttributes that mostly forwards under second names. Several
 * pairs reach the very same call: sendBroadcast and sendIntent, registerJobListener and
 * registerReceiver, and their unregister twins. The local parts are an activity liveness test, the
 * public Downloads folder of a root, and mapping a picked document to a File so it can be compared
 * with a folder on disk, for example a Holder against the app's download directory.
 */
package app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;

import java.io.File;
import java.io.IOException;

import app.bookmarks2.ShortcutItem;
import app.video.sites.VideoSiteType;

/**
 * The helpers of app.player4.ColorAttributes, plus broadcast, looper, colour, activity and storage
 * helpers under the names their callers use.
 */
public abstract class ColorAttributes extends app.player4.ColorAttributes {
    /** Sends the intent to the app's own receivers. */
    public static void sendBroadcast(Intent intent) {
        app.player4.ColorAttributes.sendLocalBroadcast(intent);
    }

    public static void sendIntent(Intent intent) {
        app.player4.ColorAttributes.sendLocalBroadcast(intent);
    }

    public static void registerJobListener(BroadcastReceiver receiver, IntentFilter filter) {
        app.player4.ColorAttributes.registerLocalReceiver(receiver, filter);
    }

    public static void unregisterJobListener(BroadcastReceiver receiver) {
        app.player4.ColorAttributes.unregisterLocalReceiver(receiver);
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        app.player4.ColorAttributes.registerLocalReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        app.player4.ColorAttributes.unregisterLocalReceiver(receiver);
    }

    public static ContentValues shortcutValues(ShortcutItem item) {
        return app.player4.ColorAttributes.toContentValues(item);
    }

    /**
     * Index 0 of the array as a colour: a plain or referenced colour, or a theme attribute that
     * holds one.
     */
    public static int resolveColor(Context context, TypedArray array, TypedValue value) {
        return support.SupportUtils.resolveColor(context, array, value);
    }

    /** True while the activity can still show UI. */
    public static boolean isActive(Activity activity) {
        // A null, finishing or destroyed activity all give false.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static VideoSiteType siteTypeOf(String url) {
        return app.player4.ColorAttributes.detectSiteType(url);
    }

    public static void ensureFreeSpace(String path, long bytes) {
        app.player4.ColorAttributes.checkAvailableSpace(path, bytes);
    }

    public static Looper handlerLooper() {
        return app.player4.ColorAttributes.getOrPrepareLooper();
    }

    public static Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    /** The public download folder under a storage root. */
    public static File getPublicDownloadDir(String storageRoot) {
        // Example: root "/storage/emulated/0" gives "/storage/emulated/0/Download".
        return new File(storageRoot, Environment.DIRECTORY_DOWNLOADS);
    }

    public static boolean isSameDirectory(File first, File second) {
        // Canonical paths resolve ".." and symbolic links, so "/a/b/../c" equals "/a/c". If that
        // throws IOException, only absolute paths are compared, and these resolve neither.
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
        // A node that maps to no file never matches.
        return file != null && isSameDirectory(file, dir);
    }

    /** The file of a picked external-storage document, or null when it has none. */
    public static File toFile(app.storage.ColorAttributes node) {
        android.net.Uri uri = node.getUri();
        if (uri == null) {
            return null;
        }
        // A file URI already carries the path.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String id;
        // getDocumentId throws on a URI that is not a document URI; such a URI counts as having no
        // file.
        try {
            id = android.provider.DocumentsContract.getDocumentId(uri);
        } catch (RuntimeException e) {
            return null;
        }
        int colon = id.indexOf(':');
        if (colon < 0) {
            return null;
        }
        // The id is split at the first colon only. Example: "primary:Download/x" gives the
        // external storage directory plus "Download/x", "SDCARD:Movies" gives
        // /storage/SDCARD/Movies, and "primary:" gives the root itself.
        String volume = id.substring(0, colon);
        String path = id.substring(colon + 1);
        // "primary" is matched ignoring case; any other volume is looked for under /storage by its
        // name.
        File root = "primary".equalsIgnoreCase(volume) ? Environment.getExternalStorageDirectory() : new File("/storage", volume);
        return path.isEmpty() ? root : new File(root, path);
    }
}
