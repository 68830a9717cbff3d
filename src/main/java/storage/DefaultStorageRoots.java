/*
 * Gives storage roots for one of two modes fixed at construction. Mode 0 works from the external
 * storage root, and any other mode works from the public Downloads directory. The parent
 * constructor calls initRoots, which fills rootCandidates once. getRootPath and shouldSkip switch
 * on the same mode.
 */
package storage;

import app.media.files.FilePaths;
import app.stream.StreamResolver;
import app.storage.ExternalStorageDirs;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**Извлекает корневые медиа пути/пути основного накопителя данных.*/
public final class DefaultStorageRoots extends StorageRoots {

    /**
     * The mode is handed to the parent constructor, which sets it before it calls initRoots(),
     * which switches on mode.
     */
    public DefaultStorageRoots(ExternalStorageDirs environment, int mode) {
        //M: Режим нужен уже в initRoots(), который вызывается из конструктора родителя
        super(environment, mode);
    }

    @Override
    public boolean shouldSkip(String savePath) {
        // In mode 0, a save path outside the app's private folders is skipped; any other mode
        // skips nothing.
        switch (mode) {
            default: return false;
            case 0: return !isPrivatePath(savePath);
        }
    }

    @Override
    public String getRootPath() {
        switch (mode) {
            default: return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getPath();
            case 0: return Environment.getExternalStorageDirectory().getPath();
        }
    }

    @Override
    public void initRoots() {
        switch (mode) {
            default: {
                // The list is filled only while it is empty, so a repeated call adds no
                // duplicates.
                if (rootCandidates.isEmpty()) {
                    ArrayList storageRoots = new ArrayList<>();

                    storageRoots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());

                    ArrayList initPaths = new ArrayList<>(4);
                    File environmentRoot = Environment.getExternalStorageDirectory();
                    File environmentMediaRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // This is the Downloads directory's path relative to the storage root, and it
                    // is reused on every other storage.
                    String relativeMediaPath = FilePaths.relativePath(environmentMediaRoot, environmentRoot);
                    if (relativeMediaPath == null) {
                        StreamResolver.buildUrl("a");
                        // If no relative path is found, the directory's own name is used instead.
                        relativeMediaPath = environmentMediaRoot.getName();
                    }
                    // Each extra storage root gets the same relative part appended. For example,
                    // /storage/XXXX-XXXX with Download yields /storage/XXXX-XXXX/Download.
                    for (String extraRoot : (List<String>) environment.getStorageRoots()) {
                        initPaths.add(new File(extraRoot, relativeMediaPath).getPath());
                    }
                    storageRoots.addAll(initPaths);

                    // The resulting order is the primary Downloads path, then the per-storage
                    // Downloads paths, then the app's external media directories.
                    rootCandidates.addAll(storageRoots);
                    rootCandidates.addAll(environment.getExternalMediaDirPaths());
                }
                return;
            }
            case 0: {
                // Mode 0 lists the external storage root, then the other storage roots, then the
                // app's external media directories.
                if (rootCandidates.isEmpty()) {
                    ArrayList<String> initPaths = new ArrayList<>(4);
                    initPaths.add(Environment.getExternalStorageDirectory().getPath());
                    initPaths.addAll(environment.getStorageRoots());
                    rootCandidates.addAll(initPaths);
                    rootCandidates.addAll(environment.getExternalMediaDirPaths());
                }
            }
        }
    }

}
