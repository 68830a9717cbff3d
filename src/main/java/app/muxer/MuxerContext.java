/*
 * Subclasses receive the platform CancellationSignal once at construction and check isCancelled
 * during their work. When a run stops they call deleteFile on outputs that were only partly
 * written.
 */
package app.muxer;

import android.os.CancellationSignal;

import java.io.File;

import valnonix.apps.libmuxer.internal.MuxerCancelSignal;

/**
 * Base of the muxers: holds the cancel signal of the running task and removes outputs that a
 * cancelled or failed run leaves behind.
 */
public abstract class MuxerContext {
    public final Object cancelSignal;

    public MuxerContext(CancellationSignal signal) {
        // The platform signal is wrapped once here, and every later isCancelled check reads
        // through this wrapper.
        this.cancelSignal = new MuxerCancelSignal(signal);
    }

    public final boolean isCancelled() {
        // The field is declared as Object, so it is cast back to the wrapper type it was built as.
        return ((MuxerCancelSignal) this.cancelSignal).isCancelled();
    }

    /**
     * A null path is skipped. The result of File.delete is ignored, so a file that is missing or
     * cannot be deleted causes no error.
     */
    public final void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
