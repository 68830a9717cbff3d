package filetransfer;

import java.io.File;

import config.remote.RemoteConfig;

/**
 * Forwards callbacks to delegate, remapping some of them: moved is forwarded as copied and deleted
 * as renamed. delegate must be set before any callback arrives.
 */
public final class DelegatingListener extends RemoteConfig {

    public RemoteConfig delegate;

    @Override
    public final void onFileMoved(File file, File to) {

        this.delegate.onFileCopied(file, to);
    }

    @Override
    public final void onFileCopied(File fold, File fnew) {

        this.delegate.onFileCopied(fold, fnew);
    }

    @Override
    public final void onFileDeleted(File deleted, File to) {

        this.delegate.onFileRenamed(deleted, to);
    }

    @Override
    public final void onFileRenamed(File old, File renamed) {

        this.delegate.onFileRenamed(old, renamed);
    }

    public DelegatingListener(int kind) {

        super(kind);
    }
}
