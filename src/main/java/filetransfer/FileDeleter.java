/*
 * Deletes a file or a directory tree depth-first, removing children before their parent so each
 * directory is empty when its own delete runs.
 */
package filetransfer;

import android.os.Handler;

import java.io.File;

import config.remote.RemoteConfig;
import app.common.MainHandler;

public final class FileDeleter {

    public final File file;

    public final RemoteConfig listener;

    public FileDeleter(String file){

        // Both shorter constructors supply a fresh RemoteConfig(28) listener.
        this(new File(file), new RemoteConfig(28));
    }

    public FileDeleter(File file){

        this(file, new RemoteConfig(28));
    }

    public FileDeleter(File file, RemoteConfig listener){

        this.file = file;

        this.listener = listener;
    }

    public final void deleteRecursive(File d) {

        if (d.isDirectory()) {

            File[] children = d.listFiles();

            // If the listing fails, neither the children nor this directory are deleted.
            if(children == null){

                return;
            }

            for (File child : children) {

                this.deleteRecursive(child);
            }
        }

        d.delete();
    }

    public final void delete() {

        Handler mainHandler = MainHandler.handler;

        File temp = this.file;

        deleteRecursive(temp);
    }
}
