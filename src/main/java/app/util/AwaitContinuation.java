/*
 * Continuation that waits on another job; when cancelled, it reports that job's failure where one
 * exists instead of only the parent's cancellation.
 */
package app.util;

import coroutine.Continuation;

public final class AwaitContinuation extends CancellableContinuationImpl {
    public final JobSupport job;

    public AwaitContinuation(Continuation continuation, AwaitedJob awaitedJob) {
        super(1, continuation);
        this.job = awaitedJob;
    }

    @Override
    public final Throwable getContinuationCancellationCause(JobSupport parent) {
        Throwable rootCause;
        Object state = this.job.getState();
        if((state instanceof Finishing) && (rootCause = ((Finishing) state).getRootCause()) != null) {
            return rootCause;
        }
        if(state instanceof CompletedExceptionally) {
            return ((CompletedExceptionally) state).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }
}
