// Stand-in for a part of kotlinx.coroutines.
package app.util;

import java.util.concurrent.CancellationException;

import coroutine.AbstractContextElement;

/**
 * A job element holding its state: an Incomplete while running, then the result or a
 * CompletedExceptionally.
 */
public class JobSupport extends AbstractContextElement implements JobHandle {
    public volatile Object state;

    public JobSupport(final boolean active) {
        super(JobKey.KEY);
        this.state = new Empty(active);
    }

    @Override
    public final Object getState() {
        return this.state;
    }

    public final CancellationException getCancellationException() {
        final Object state = this.state;
        Throwable cause = null;
        if (state instanceof Finishing) {
            cause = ((Finishing) state).getRootCause();
            if (cause == null) {
                throw new IllegalStateException("Job is still new or active: " + this);
            }
        } else if (state instanceof Incomplete) {
            throw new IllegalStateException("Job is still new or active: " + this);
        } else if (state instanceof CompletedExceptionally) {
            cause = ((CompletedExceptionally) state).cause;
        } else {
            return new CancellationException(nameString() + " has completed normally");
        }
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        // Both cases get "<name> was cancelled" here, while kotlinx says "<name> is cancelling"
        // for a Finishing job and "Job was cancelled" otherwise.
        final CancellationException exception = new CancellationException(nameString() + " was cancelled");
        exception.initCause(cause);
        return exception;
    }

    public String nameString() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return nameString() + '{' + this.state + "}@" + AppInitializer.identityHashHex(this);
    }
}
