/*
 * Moves a file or directory to a target path, reporting through a DelegatingListener that wraps
 * the caller's listener. moveFile() returns early when source and target share an absolute path.
 * It checks the source, the writability of its parent and the target, then renames on the same
 * mount point or falls back to CopyTask followed by FileDeleter. Because CopyTask reports through
 * the wrapper, its copy callbacks reach the caller as move callbacks.
 */
package filetransfer;

import android.os.Handler;

import androidx.fragment.app.v_2;

import java.io.File;

import config.remote.RemoteConfig;
import app.media.files.FilePaths;
import system.mount.MountPointFinder;
import settings.Settings2;
import task.MuxerFactory;
import text.Messages;
import app.common.MainHandler;

public final class MoveTask extends MuxerFactory {

    public final File source;

    public final File target;

    public final boolean overwrite;

    public final DelegatingListener delegate;

    public final Messages messages;

    public MoveTask(File source, File target){

        // Chains to a non-overwriting move with a RemoteConfig(28) listener and Settings2(29)
        // messages.
        this(source, target, new Settings2(29));
    }

    public final void moveFile() {

        Handler mainHandler = MainHandler.handler;

        File d = this.source;

        if (d.getAbsolutePath().equals(this.target.getAbsolutePath())) {

            return;
        }

        checkSource(d);

        // the source's parent directory must be writable to move the file out of it
        String parent = FilePaths.getParent(d.getAbsolutePath());

        File mdir = new File(parent);

        if (!mdir.canWrite()) {

            // The message is a format string that receives the parent path.
            String m = String.format(((Messages) messageSource).dirNotWritableMessage(), FilePaths.getParent(d.getAbsolutePath()));

             v_2 e = new v_2(m, 0);

            throw e;
        }

        checkTarget(this.target);

        File dest = this.target;
        checkOverwrite(dest, this.overwrite);

        // on the same mount point a rename is enough, otherwise copy and delete
        boolean r = MountPointFinder.getMountPoint(d).equals(MountPointFinder.getMountPoint(dest));

        if (r) {

            this.delegate.onMoveStarted(d, dest);

            // The result of renameTo is ignored, and onFileMoved is reported even if the rename
            // failed.
            d.renameTo(dest);

            this.delegate.onFileMoved(d, dest);

        } else {

            new CopyTask(this.source, dest, false, this.delegate, this.messages).copy();

            // The source tree is deleted only after copy() returns; a copy that throws ends the
            // move first, so the source is kept.
            new FileDeleter(d).delete();
        }

    }

    public MoveTask(File source, File target, Messages messages){

        this(source, target, false, new RemoteConfig(28), messages);
    }

    public MoveTask(File source, File target, boolean overwrite, Messages messages) {

        this(source, target, overwrite, new RemoteConfig(28), messages);
    }

    public MoveTask(File source, File target, boolean overwrite, RemoteConfig listener, Messages m) {

        super(m);

        this.source = source;

        this.target = target;

        this.overwrite = overwrite;

        // The wrapper is created even for a default listener, so CopyTask always receives a
        // DelegatingListener.
        DelegatingListener delegateListener = new DelegatingListener(28);

        delegateListener.delegate = listener;

        this.delegate = delegateListener;

        this.messages = m;
    }
}
