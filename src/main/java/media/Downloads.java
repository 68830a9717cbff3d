/*
 * Keeps the Android media index in step with files on disk: scanDirectory walks a directory with a
 * mode-0 FileScanner and hands every collected path to the media scanner, removeFile deletes
 * Files-table rows for a path and then calls removeByPrefix, and onFileRenamed uses both.
 * setNoMedia adds or removes a .nomedia marker, and the instance methods need context set.
 */
package media;

import app.logging.BrowserUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import filetransfer.FileTreeVisitor;

import app.util.AppInitializer;

import app.media.files.FilePaths;

import app.common.MainHandler;

import text.StringUtils;

import settings2.AppSettings;

import app.stream.StreamResolver;

import display.DisplayOptions;

import com.google.android.gms.internal.ads.kd1;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class Downloads {

    public static final DisplayOptions filesTable = new DisplayOptions(MediaStore.Files.getContentUri("external"));

    public static final MediaScanListener LISTENER = new MediaScanListener();

    /** Guards the building of the one component. */
    public static final Object lock = new Object();

    public Context context;
    public StreamResolver logger;

    /**
     * With remove true the marker is deleted and the result ignored; with false it is created, and
     * an IOException is logged instead of thrown.
     */
    public static void setNoMedia(String path, boolean remove) {
        Handler handler = MainHandler.HANDLER;
        if (remove) {
            new File(path, ".nomedia").delete();
        } else {
            try {
                new File(path, ".nomedia").createNewFile();
            } catch (IOException e) {
                BrowserUtils.logThrowable(e);
                StreamResolver.buildUrl("d");
            }
        }
    }

    public void scanDirectory(String path) {
        Handler handler = MainHandler.HANDLER;
        // Throws NullPointerException when logger was never set.
        logger.getClass();
        // Scanning is skipped entirely unless gallery updates are enabled and no passcode is
        // enabled.
        if (AppSettings.isUpdateGalleryEnabled() && !AppInitializer.isPasscodeEnabled()) {
            FileScanner scanner = new FileScanner();
            File root = new File(path);
            FileTreeVisitor visitor = new FileTreeVisitor(root, scanner);
            if (root.exists()) {
                visitor.visit(root);
            }
            List<File> files = (List<File>) scanner.files;
            String[] scanPaths = new String[files.size()];
            for (int i = 0; i < files.size(); i++) {
                scanPaths[i] = files.get(i).getAbsolutePath();
            }
            // The scanner starts only when at least one file was found; null MIME types let it
            // infer them, and LISTENER receives each result.
            if (scanPaths.length > 0) {
                MediaScannerConnection.scanFile(context, scanPaths, null, LISTENER);
            }
        }
    }

    public void removeByPrefix(String prefix) {
        // Only a prefix that lacks the trailing separator goes through the helper with the
        // separator; a value already ending with it passes on unchanged.
        String str = !prefix.endsWith(FilePaths.SEPARATOR) ? kd1.k(prefix, FilePaths.SEPARATOR) : prefix;
        ContentResolver contentResolver = context.getContentResolver();
        DisplayOptions displayOptions = filesTable;
        contentResolver.delete((Uri) displayOptions.uri, (String) displayOptions.projection, new String[]{kd1.k(str, "%")});
    }

    public void removeFile(String path) {
        try {
            Handler handler = MainHandler.HANDLER;
            // An empty path or the bare separator deletes nothing and returns early.
            if (StringUtils.isEmpty(path) || path.equals(FilePaths.SEPARATOR)) {
                StreamResolver.buildUrl("d");
                return;
            }
            ContentResolver contentResolver = context.getContentResolver();
            DisplayOptions displayOptions = filesTable;
            contentResolver.delete((Uri) displayOptions.uri, (String) displayOptions.query, new String[]{path});
            removeByPrefix(path);
            "Removed from MediaStore: ".concat(path);
            StreamResolver.buildUrl("d");
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("d");
        }
    }

    public void onFileRenamed(File oldFile, File newFile) {
        String oldPath = oldFile.getAbsolutePath();
        String newPath = newFile.getAbsolutePath();
        Handler handler = MainHandler.HANDLER;
        // The new path is scanned before the old one is removed, and the removal runs even when
        // settings skip the scan.
        scanDirectory(newPath);
        removeFile(oldPath);
    }
}
