package storage;

import app.media.files.FilePaths;
import app.storage.ExternalStorageDirs;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**Извлекает корневые пути накопителей данных и проверяет пути на принадлежность им.*/
public abstract class StorageRoots {

    public final ExternalStorageDirs environment;
    /**Корневые пути внешних накопителей.*/
    public final ArrayList externalRoots = new ArrayList<>(8);
    /**Корневые пути приватных накопителей.*/
    public final ArrayList privateRoots = new ArrayList<>(8);
    /**Путь основного накопителя и корневые пути остальных накопителей.*/
    public final ArrayList searchPaths;
    /**Корневые пути накопителей.*/
    public final List extraPaths;
    /**Корневые пути всех накопителей.*/
    public final ArrayList rootCandidates = new ArrayList<>(8);
    /** All roots, under the names the storage dialog and the album lookup use. */
    public final ArrayList allRoots = rootCandidates;
    public final ArrayList roots = rootCandidates;
    /** The roots of the shared (not app-private) storages. */
    public final ArrayList defaultRoots = externalRoots;

    /**
     * initRoots() is abstract and runs here, before any subclass field initializer, so overrides
     * may only read state that is set before super() or passed in.
     */
    public StorageRoots(ExternalStorageDirs environment) {
        this(environment, 0);
    }

    /** The mode of the roots that initRoots() reads; DefaultStorageRoots passes its own. */
    public final int mode;

    public StorageRoots(ExternalStorageDirs environment, int mode) {
        this.environment = environment;
        this.mode = mode;

        initRoots();
        // Each candidate goes to exactly one list: private if isPrivatePath matches, otherwise
        // external. Duplicates in rootCandidates are kept as duplicates.
        for (String root : (ArrayList<String>) rootCandidates) {
            if (isPrivatePath(root)) privateRoots.add(root);
            else externalRoots.add(root);
        }

        // The primary storage directory always comes first, then every root from
        // getStorageRoots(), so searchPaths is one longer than extraPaths.
        ArrayList paths = new ArrayList<>(4);
        paths.add(Environment.getExternalStorageDirectory().getPath());
        paths.addAll(environment.getStorageRoots());
        searchPaths = paths;
        extraPaths = environment.getStorageRoots();
    }

    public abstract boolean shouldSkip(String savePath);

    public abstract String getRootPath();

    //M: Init --------------------------------------------------------------------------------------

    /**Заполняет rootCandidates корневыми путями, если список пуст. Список будет содержать корневые пути всех
     * внешних и приватных накопителей данных.*/
    public abstract void initRoots();

    /**@return true если путь находится в папке данных приложения.*/
    public final boolean isPrivatePath(String path) {
        Context context = environment.context;
        String privateRoot = null;
        // getExternalFilesDir(null) can return null when shared storage is unavailable; then only
        // the two path lists below are checked.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            privateRoot = environment.stripAppSuffix(externalFilesDir.getAbsolutePath());
        }
        if (privateRoot != null && ExternalStorageDirs.sameLocation(path, privateRoot)) return true;

        for (String root : (ArrayList<String>) environment.getExternalFilesDirPaths()) {
            if (ExternalStorageDirs.sameLocation(path, root)) return true;
        }
        for (String root : (ArrayList<String>) environment.getExternalMediaDirPaths()) {
            if (ExternalStorageDirs.sameLocation(path, root)) return true;
        }

        return false;
    }

    /**Проверяет initPaths на наличие подходящего корневого пути для файла.
     * @return подходящий корневой путь или {@link app.media.files.FilePaths#SEPARATOR} если такого не нашлось.*/
    public final String findRootFor(String path, ArrayList initPaths) {
        // If nothing matches, the separator is the result; its length of 1 is the floor that any
        // matching entry has to beat.
        String root = FilePaths.SEPARATOR;
        for (String rootPath : (ArrayList<String>) initPaths) {

            //Выбирается наиболее вложенный в записи путь.
            if (rootPath.length() > root.length() &&
                    ExternalStorageDirs.sameLocation(path, rootPath)) root = rootPath;
        }
        return root;
    }
}
