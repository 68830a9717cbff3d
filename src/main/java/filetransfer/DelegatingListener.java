package filetransfer;

import java.io.File;

import config.remote.RemoteConfig;

/**
 * Forwards callbacks to delegate, remapping some of them: a copy is forwarded as a move, and the
 * start of a copy as the start of a move. delegate must be set before any callback arrives.
 */
public final class DelegatingListener extends RemoteConfig {

    public RemoteConfig delegate;

    @Override
    public final void onFileCopied(File file, File to) {

        this.delegate.onFileMoved(file, to);
    }

    @Override
    public final void onFileMoved(File fold, File fnew) {

        this.delegate.onFileMoved(fold, fnew);
    }

    @Override
    public final void onCopyStarted(File source, File target) {

        this.delegate.onMoveStarted(source, target);
    }

    @Override
    public final void onMoveStarted(File old, File renamed) {

        this.delegate.onMoveStarted(old, renamed);
    }

    public DelegatingListener(int kind) {

        super(kind);
    }
}
