/*
 * Holds two lists of File objects and starts one FileOperationTask per file, passing itself, the
 * listener and a mode number. walk handles both lists; exportTo handles only the cut list. folders
 * and files are other names for copied and cut, not separate lists.
 */
package options;

import java.io.File;
import java.util.ArrayList;

import app.filetask.FileOperationTask;
import app.logging.BrowserUtils;
import config.remote.RemoteConfig;
import storage.FileStorage;
import transfer.TransferListener;

/**
 * The file clipboard: files marked to copy (copied, also folders) and to move (cut, also files).
 * walk pastes them into a folder; exportTo moves the files list into a folder (the move of the
 * downloads when the download folder changes). Each file keeps its name; the listener hears of
 * every file moved, copied or renamed.
 */
public final class DisplayOptions {
    public final ArrayList copied = new ArrayList();
    public final ArrayList cut = new ArrayList();
    /**
     * The same object as copied; files below is likewise the same object as cut, so a change
     * through either name shows through the other.
     */
    public final ArrayList folders = copied;
    public final ArrayList files = cut;
    public final Object storage;
    public Object transferListener;

    public DisplayOptions() {
        this(null);
    }

    public DisplayOptions(FileStorage storage) {
        this.storage = storage;
        // The no-argument constructor leaves storage null.
        this.transferListener = new TransferListener(BrowserUtils.application);
    }

    /** Copies the copied files and moves the cut ones into target; the cut list is then empty. */
    public final void walk(File target, RemoteConfig listener) {
        // Loops over a snapshot, so the list may change while tasks are created without a
        // ConcurrentModificationException. Each file keeps its name: /a/song.mp3 into /b becomes
        // /b/song.mp3.
        for (Object item : new ArrayList(copied)) {
            File source = (File) item;
            new FileOperationTask(this, listener, 0).execute(source, new File(target, source.getName()), false);
        }
        for (Object item : new ArrayList(cut)) {
            File source = (File) item;
            new FileOperationTask(this, listener, 1).execute(source, new File(target, source.getName()), false);
        }
        // Only cut is emptied, so the copied files can be pasted again elsewhere. The clear also
        // empties files and runs right after every file has been handed to a task.
        cut.clear();
    }

    /** Moves the files list into target. */
    public final void exportTo(File target, RemoteConfig listener) {
        // Creates target and any missing parents first, which walk does not do.
        target.mkdirs();
        for (Object item : new ArrayList(files)) {
            File source = (File) item;
            new FileOperationTask(this, listener, 1).execute(source, new File(target, source.getName()), false);
        }
        files.clear();
    }
}
