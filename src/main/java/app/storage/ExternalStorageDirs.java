/*
 * Works out storage locations from the app's external directories. Each path from
 * getExternalFilesDirs or getExternalMediaDirs is cut just inside the last occurrence of
 * appFolderName. getStorageRoots compares neighbouring files-dir paths by their shared trailing
 * part. If every pair agrees, it removes that tail to get sorted roots. The callback m passes the
 * context and folder name to StorageCleaner.clean.
 */
package app.storage;

import app.media.files.FilePaths;

import android.content.Context;

import app.cleanup.StorageCleaner;
import app.cleanup.StorageTarget;

import com.google.android.gms.internal.ads.qr;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.background2.DelayedTabTask;
import app.text.StringUtils;

public final class ExternalStorageDirs implements qr {
    public Context context;

    public String appFolderName;


    /**
     * Both values are used by stripAppSuffix and the dir getters, so they must be non-null.
     */
    public ExternalStorageDirs(Context context, String appFolderName) {
        this.context = context;
        this.appFolderName = appFolderName;
    }


    public static boolean sameLocation(String firstLocation, String secondLocation) {
        File firstLocationDir = new File(firstLocation);
        File secondLocationDir = new File(secondLocation);
        // Returns true only when relativePath finds a relation between the two paths, that is,
        // when it returns non-null.
        return FilePaths.relativePath(firstLocationDir, secondLocationDir) != null;
    }

    public ArrayList getExternalFilesDirPaths() {
        ArrayList paths = new ArrayList(8);
        // Entries can be null when a volume is not available; they are skipped, so the list may be
        // shorter than the volume count.
        for (File file : context.getExternalFilesDirs(null)) {
            if (file != null) {
                paths.add(stripAppSuffix(file.getAbsolutePath()));
            }
        }

        return paths;
    }

    public ArrayList getExternalMediaDirPaths() {
        ArrayList paths = new ArrayList(8);
        for (File file : context.getExternalMediaDirs()) {
            if (file != null) {
                paths.add(stripAppSuffix(file.getAbsolutePath()));
            }
        }
        return paths;
    }

    public String stripAppSuffix(String dirPath) {
        int pos = dirPath.lastIndexOf(appFolderName);
        // The cut lands at the end of the match minus the separator's length. For example, a
        // 10-character name found at index 20 with a one-character separator keeps the first 29
        // characters. A path without the name is returned unchanged.
        pos = pos != -1 ? (pos + appFolderName.length() - FilePaths.SEPARATOR.length()) : -1;
        return pos != -1 ? dirPath.substring(0, pos) : dirPath;
    }

    public List getStorageRoots() {
        ArrayList storageDirs = getExternalFilesDirPaths();
        HashSet storagePrefixes = new HashSet(storageDirs.size());
        int lastDiffPos = 0;
        // With fewer than two directories there is no pair to compare, so no roots are returned.
        if (storageDirs.size() < 2) {
            return Collections.emptyList();
        }
        // neighbouring dirs must all end with the same trailing part; the roots are what comes before it
        for (int i = 1; i < storageDirs.size(); ++i) {
            String firstString = (String) storageDirs.get(i - 1);
            String secondString = (String) storageDirs.get(i);

            int minLength = Math.min(firstString.length(), secondString.length());
            int commonSuffixSize;
            // The loop counts matching characters from the end of both strings, stopping at the
            // shorter length.
            for (commonSuffixSize = 0; commonSuffixSize < minLength && firstString.charAt(firstString.length() - commonSuffixSize - 1) == secondString.charAt(secondString.length() - commonSuffixSize - 1); ++commonSuffixSize) {
            }

            // After the loop, the count is lowered by one when the character just before the
            // shared tail is a separator in either string.
            if (StringUtils.isSeparatorAt(firstString.length() - commonSuffixSize - 1, firstString) || StringUtils.isSeparatorAt(secondString.length() - commonSuffixSize - 1, secondString)) {
                --commonSuffixSize;
            }

            // For example, with "/a/X/files" and "/bb/X/files", and no separator adjustment, the
            // shared tail is "/X/files", 8 characters long.
            String storagePrefix = firstString.subSequence(firstString.length() - commonSuffixSize, firstString.length()).toString();
            storagePrefixes.add(storagePrefix);
            // Keeps only the last pair's tail length; this is valid because the set check below
            // requires all tails to be equal.
            lastDiffPos = storagePrefix.length();
        }

        // More than one distinct tail means the pairs disagree, so no roots are returned.
        if (storagePrefixes.size() != 1) {
            return Collections.emptyList();
        } else {
            ArrayList storageRoots = new ArrayList(storageDirs.size() - 1);
            // Starts at index 1, so the first directory never gives a root. In the example above,
            // the single root is "/bb".
            for (int i = 1; i < storageDirs.size(); ++i) {
                String storageDir = (String) storageDirs.get(i);
                storageRoots.add(storageDir.subSequence(0, storageDir.length() - lastDiffPos).toString());
            }

            Collections.sort(storageRoots);
            return (List) storageRoots;
        }
    }

    @Override
    public boolean m(String filesDir) {
        StorageTarget target = StorageCleaner.target;
        StorageCleaner cleaner = DelayedTabTask.instance.cleaner;
        StorageCleaner.clean(context, this.appFolderName, filesDir);

        return true;
    }


    /**
     * Leaves both fields null; they must be assigned before any path method runs.
     */
    public ExternalStorageDirs() {
    }
}
