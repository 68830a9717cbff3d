/*
 * Performs one copy or move between two files, passing the callback and the host's transfer
 * listener to the worker. Mode 0 copies, and any other mode moves, so an unexpected mode value
 * moves the file. The overwrite flag is passed straight through to the worker.
 */
package app.filetask;

import filetransfer.CopyTask;
import filetransfer.MoveTask;
import config.remote.RemoteConfig;
import java.io.File;
import options.DisplayOptions;
import transfer.TransferListener;

public final class FileOperationTask {
    public final int mode;
    public final DisplayOptions host;
    public final RemoteConfig callback;

    public FileOperationTask(DisplayOptions host, RemoteConfig callback, int mode) {
        this.mode = mode;
        this.host = host;
        this.callback = callback;
    }

    public final void execute(File source, File target, boolean overwrite) {
        int m = mode;
        DisplayOptions options = host;
        switch (m) {
            case 0:
                new CopyTask(source, target, overwrite, callback, (TransferListener) options.transferListener).copy();
                return;
            default:
                new MoveTask(source, target, overwrite, callback, (TransferListener) options.transferListener).moveFile();
                return;
        }
    }
}
