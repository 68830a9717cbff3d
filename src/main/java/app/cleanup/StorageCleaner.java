/*
 * Deletes a folder only when it is an existing, listable, empty directory whose path contains
 * appFolderName.
 */
package app.cleanup;

import android.content.Context;

import java.io.File;

/**
 * Removes the app's folder from a storage when nothing is left in it.
 */
public final class StorageCleaner {
    public static final StorageTarget target = new StorageTarget();

    public static void clean(Context context, String appFolderName, String dir) {
        File folder = new File(dir);
        String[] children = folder.list();
        // contains is a plain substring test: with appFolderName set to MyApp, the path
        // /sdcard/MyApp/x also qualifies.
        if (folder.isDirectory() && children != null && children.length == 0 && folder.getPath().contains(appFolderName)) {
            folder.delete();
        }
    }
}
