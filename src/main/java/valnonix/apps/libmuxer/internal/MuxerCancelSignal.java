package valnonix.apps.libmuxer.internal;

import concurrency.Callback;
import concurrency.CanceledException;

/**
 * Wraps an optional callback; with a null callback it never reports cancellation and cancel does
 * nothing.
 */
public class MuxerCancelSignal {
    private Callback cancellationSignal;

    public MuxerCancelSignal(Callback signal) {
        this.cancellationSignal = signal;
    }

    public void cancel() {
        Callback signal = this.cancellationSignal;
        if (signal != null) {
            signal.cancel();
        }
    }

    public Callback getCancellationSignal() {
        return this.cancellationSignal;
    }

    public boolean isCancelled() {
        Callback signal = this.cancellationSignal;
        return signal != null && signal.isCanceled();
    }

    public boolean isNotCancelled() {
        return !isCancelled();
    }

    /**
     * Throws the unchecked CanceledException so native or worker loops can abort without declared
     * exceptions.
     */
    public void throwIfCancelled() {
        if (isCancelled() && this.cancellationSignal.isCanceled()) {
            throw new CanceledException("The operation has been canceled.");
        }
    }
}
