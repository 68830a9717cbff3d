/*
 * A lazily created singleton that builds the storage roots from the application context.
 * ExternalStorageDirs for the package is wrapped in a DefaultStorageRoots whose mode is 1 from API
 * 30 and 0 below it. All three StorageRoots fields refer to that one object. The path queries copy
 * its lists or compare a path against the primary external storage directory.
 */
package components;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.logging.BrowserUtils;
import app.storage.ExternalStorageDirs;
import storage.DefaultStorageRoots;
import storage.StorageRoots;

/**
 * The app's storage component: the storage roots it saves to, built once per process. The roots
 * are the public Downloads folders from API 30 on and the storage roots below it.
 */
public final class AppComponents {
    private static AppComponents instance;

    public final ExternalStorageDirs environment;
    public final StorageRoots storage;
    public final StorageRoots storageRoots;
    public final StorageRoots storageProvider;

    private AppComponents() {
        // BrowserUtils.application must be set before the first getInstance call.
        this.environment = new ExternalStorageDirs(BrowserUtils.application, BrowserUtils.application.getPackageName());
        this.storage = new DefaultStorageRoots(this.environment, Build.VERSION.SDK_INT >= 30 ? 1 : 0);
        this.storageRoots = this.storage;
        this.storageProvider = this.storage;
    }

    /**
     * Synchronized so that two threads calling it first cannot build two instances.
     */
    public static synchronized AppComponents getInstance() {
        if (instance == null) {
            instance = new AppComponents();
        }
        return instance;
    }

    /**
     * The primary storage followed by every other storage root.
     */
    public final ArrayList<String> getStorageRoots() {
        // Returns a copy, so callers may change the list without touching the roots.
        return new ArrayList<String>(this.storage.searchPaths);
    }

    /**
     * The public folders downloads may be saved to.
     */
    public final ArrayList<String> getDownloadDirectories() {
        return new ArrayList<String>(this.storage.externalRoots);
    }

    public final boolean isSdCard(String path) {
        String primary = Environment.getExternalStorageDirectory().getPath();
        // Any path that is not on primary storage counts as an SD card.
        return !ExternalStorageDirs.sameLocation(path, primary);
    }

    public final String getStorageName(String path) {
        String root = this.storage.findRootFor(path, this.storage.searchPaths);
        // A path under the root "/storage/sdcard1" is named "sdcard1", the root's last segment;
        // primary paths give "Internal storage".
        return isSdCard(path) ? new File(root).getName() : "Internal storage";
    }
}
