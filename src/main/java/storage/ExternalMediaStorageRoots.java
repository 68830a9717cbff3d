/*
 * Storage roots based on the app's external media directory. getRootPath uses the first non-null
 * media directory while prefs.hasAccess() is false. It uses the external storage root when access
 * is granted or when no media directory exists. initRoots and shouldSkip behave like mode 0 of
 * DefaultStorageRoots.
 */
package storage;

import app.storage.ExternalStorageDirs;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import prefs.DownloadSettings;

/**Извлекает корневые медиа пути/пути основного накопителя данных.*/
public final class ExternalMediaStorageRoots extends StorageRoots {

    @Override
    public boolean shouldSkip(String savePath) {
        return !isPrivatePath(savePath);
    }

    public ExternalMediaStorageRoots(ExternalStorageDirs environment) {
        super(environment);
    }

    /**
     * The constructor does not set this field, and getRootPath calls hasAccess on it, so it must
     * be assigned before getRootPath is used.
     */
    public DownloadSettings prefs;

    @Override
    public String getRootPath() {
        String externalMediaRoot = null;
        // Entries of getExternalMediaDirs can be null when a storage is unavailable, so the first
        // non-null one is taken.
        for (File externalMediaDir : environment.context.getExternalMediaDirs()) {
            if (externalMediaDir != null) {
                externalMediaRoot = externalMediaDir.getAbsolutePath();
                break;
            }
        }

        String rootPath = !prefs.hasAccess() && externalMediaRoot != null ?
                externalMediaRoot : Environment.getExternalStorageDirectory().getPath();

        return rootPath;
    }

    @Override
    public void initRoots() {
        if (rootCandidates.isEmpty()) {
            ArrayList<String> initPaths = new ArrayList<>(4);
            initPaths.add(Environment.getExternalStorageDirectory().getPath());
            initPaths.addAll(environment.getStorageRoots());
            rootCandidates.addAll(initPaths);
            rootCandidates.addAll(environment.getExternalMediaDirPaths());
        }
    }

}
