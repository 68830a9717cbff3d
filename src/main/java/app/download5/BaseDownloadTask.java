/*
 * Provides the shared file-system steps for download tasks: moving a task's target under the
 * storage framework, dropping a .nomedia marker into a segment directory, sizing I/O buffers from
 * the storage block size, and creating a uniquely named output file. Each method reads the file
 * path inherited from DownloadWorker, and copyToExternalStorage may rewrite it, so calls made
 * after it see the new location.
 */
package app.download5;

import android.os.Environment;
import android.os.StatFs;

import components.AppComponents;
import filetransfer.MoveTask;
import init.AppInitializer;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import storage.StorageRoots;
import app.download6.SegmentFiles;
import app.download.worker.DownloadWorker;
import settings2.AppSettings;
import app.stream.StreamResolver;

import java.io.File;
import media.MuxerInput;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseDownloadTask extends DownloadWorker
{
    /**
     * Holds the cancellation signal while a subclass is muxing so another thread can cancel the
     * mux, and is reset to null once the mux ends.
     */
    public android.os.CancellationSignal progressListener;

    /**
     * A single-thread pool shared by every instance, so work submitted to it runs one task at a
     * time in submission order.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Does nothing unless the storage framework is in use or when the current path already exists;
     * otherwise it moves the file to its destination and adopts the destination as the task path.
     */
    public final void copyToExternalStorage() {
        if (!AppInitializer.useStorageFramework())
            return;
        // A task whose own file is already there (a resumed download) keeps it; making the name
        // unique again would rename the partial file on every resume.
        if (new File(getFilePath()).exists())
            return;

        String fileName = FilePaths.getFileName(getFilePath());
        String dirPath = FilePaths.getParent(getFilePath());

        File dest;
        // Only directories inside the configured download directory (relativePath is non-null) get
        // a sanitized, uniquified name; elsewhere the same directory and name are kept.
        if (AppInitializer.useStorageFramework() &&
                FilePaths.relativePath(new File(dirPath), new File(AppSettings.getDownloadDirectory())) != null)
            dest = FilePaths.createUniqueFileSafe(dirPath, AppInitializer.sanitizeFileName(fileName));
        else
            dest = new File(dirPath, fileName);

        // If the destination is already taken, nothing is moved and the task path stays unchanged.
        if (dest.exists())
            return;

        new MoveTask(new File(getFilePath()), dest).moveFile();
        // The path is updated only after the move returns, so later calls point at the moved file.
        setFilePath(dest.getAbsolutePath());
    }

    /**
     * Segment downloads use the task path as a directory, so the marker is written only in that
     * case. createNewFile leaves an existing marker untouched, and an I/O failure is logged rather
     * than thrown.
     */
    public final void createNoMediaFile() {
        try {
            File dir = new File(getFilePath());
            if (dir.isDirectory()) {
                File noMedia = new File(dir, ".nomedia");
                noMedia.createNewFile();
            }
        } catch (IOException e) {
            BrowserUtils.logThrowable(e);
            e.getMessage();
            StreamResolver.buildUrl("c");
        }
    }

    /**
     * Returns the block size of the storage root that holds the parent directory, with a floor of
     * 32768. A 4096-byte block gives 32768 and a 65536-byte block gives 65536. Any failure leaves
     * blockSize null, which also gives 32768.
     */
    public final int getBufferSize() {
        String path = FilePaths.getParent(getFilePath());
        Long blockSize = null;
        try {
            StorageRoots storageUtils = (StorageRoots) AppComponents.getInstance().storageRoots;
            StatFs stat = new StatFs(storageUtils.findRootFor(path, storageUtils.rootCandidates));
            blockSize = BigInteger.valueOf(stat.getBlockSizeLong()).longValue();
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            Environment.getExternalStorageDirectory().getPath();
            StreamResolver.buildUrl("b");
        }
        return blockSize != null && blockSize > 32768L ? blockSize.intValue() : 32768;
    }

    /**
     * Builds the name from the current file's base name plus an extension chosen from the segment
     * inputs, made unique within the same parent directory.
     */
    public final File createTempOutputFile(ArrayList<MuxerInput> segmentPaths, ArrayList<MuxerInput> filePaths) throws IOException {
        String inputPath = getFilePath();
        String inputName = FilePaths.getBaseName(inputPath);
        String fileExt = SegmentFiles.videoFileExtension(segmentPaths, filePaths);
        return FilePaths.createUniqueFile(FilePaths.getParent(inputPath),
                FilePaths.appendExtension(inputName, fileExt));
    }
}
