/*
 * Copies a single file or a whole directory tree from source to target, reporting progress to a
 * listener. copy() is the entry point. It returns at once when both paths share an absolute path,
 * runs the inherited source, target and overwrite checks, and then dispatches to copyRecursive for
 * directories or copyFile for files. copyRecursive mirrors the tree by recursing on entry names
 * and hands every non-directory to copyFile.
 */
package filetransfer;

import android.os.Handler;

import androidx.fragment.app.v_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import config.remote.RemoteConfig;
import app.logging.BrowserUtils;
import task.MuxerFactory;
import text.Messages;
import app.common.MainHandler;

public final class CopyTask extends MuxerFactory {

    public final File source;

    public final File target;

    public final boolean overwrite;

    public final RemoteConfig listener;

    public final Messages messages;

    public CopyTask(File source, File target, boolean overwrite, RemoteConfig listener,
                    Messages messages){

        super(messages);

        this.source = source;

        this.target = target;

        this.overwrite = overwrite;

        this.listener = listener;

        this.messages = messages;
    }

    public final void copyRecursive(File src, File dest) {

        // COPY DONE RECURSIVELY

        if (src.isDirectory()) {

            if (!dest.exists()) {

                dest.mkdir();
            }

            // list() returns null when the directory cannot be read; the copy then stops for this
            // subtree only, leaving dest created but empty.
            String[] fileArray = src.list();

            if(fileArray == null){

                return;
            }

            for (String file : fileArray) {

                File srcFile = new File(src, file);

                File destFile = new File(dest, file);

                this.copyRecursive(srcFile, destFile);
            }

        } else {

            this.copyFile(src, dest);
        }

    }

    public final void copyFile(File source, File dest) {


        try {

            RemoteConfig listener = this.listener;

            if(!dest.exists()){

                dest.createNewFile();
            }

            // Opening a FileOutputStream truncates an existing dest, so the transfer writes from
            // position 0 into an empty file.
            try (FileInputStream in = new FileInputStream(source)){

                try (FileOutputStream out = new FileOutputStream(dest)){

                    FileChannel inChannel = in.getChannel();

                    FileChannel outChannel = out.getChannel();

                    // The listener is called both before and after the transfer.
                    listener.onCopyStarted(source, dest);

                    outChannel.transferFrom(inChannel, 0, inChannel.size());

                    listener.onFileCopied(source, dest);
                }
            }

        } catch (Exception ee) {

            // Any failure, including one thrown by the listener, is logged and replaced by a v_2
            // carrying the copy-failed message.
            BrowserUtils.logThrowable(ee);

            throw new v_2(this.messages.copyFailedMessage(), 0);
        }
    }

    public final void copy() {

        Handler mainHandler = MainHandler.handler;

        File d = this.source;

        if (d.getAbsolutePath().equals(this.target.getAbsolutePath())) {

            return;
        }

        checkSource(d);

        checkTarget(this.target);

        File dest = this.target;

        checkOverwrite(dest, this.overwrite);

        if (d.isDirectory()) {

            this.copyRecursive(d, dest);

        } else {

            this.copyFile(d, dest);
        }

    }
}
