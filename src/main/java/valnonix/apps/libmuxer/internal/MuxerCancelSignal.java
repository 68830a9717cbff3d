/*
 * Wraps a possibly null CancellationSignal for the muxer: a null signal counts as never cancelled
 * and cancel then does nothing; otherwise each query reads the wrapped signal's current state.
 */
package valnonix.apps.libmuxer.internal;

import android.os.CancellationSignal;
import android.os.OperationCanceledException;

public class MuxerCancelSignal {
    private CancellationSignal cancellationSignal;

    public MuxerCancelSignal(CancellationSignal signal) {
        this.cancellationSignal = signal;
    }

    public void cancel() {
        CancellationSignal signal = this.cancellationSignal;
        if (signal != null) {
            signal.cancel();
        }
    }

    public CancellationSignal getCancellationSignal() {
        return this.cancellationSignal;
    }

    public boolean isCancelled() {
        CancellationSignal signal = this.cancellationSignal;
        return signal != null && signal.isCanceled();
    }

    public boolean isNotCancelled() {
        return !isCancelled();
    }

    /**
     * Throws the unchecked OperationCanceledException so native or worker loops can abort without declared
     * exceptions.
     */
    public void throwIfCancelled() {
        // isCancelled is false for a null signal, so the second check never reads a null field.
        if (isCancelled() && this.cancellationSignal.isCanceled()) {
            throw new OperationCanceledException("The operation has been canceled.");
        }
    }
}
