// Stand-in for a part of the Kotlin runtime.
package continuation;

import coroutine.Continuation;
import coroutine.CoroutineContext;

/**
 * A state machine step: resuming runs invokeSuspend and hands a finished result to the completion.
 * COROUTINE_SUSPENDED from invokeSuspend means the step will resume this later.
 */
public abstract class ContinuationImpl implements Continuation {
    public static final Object COROUTINE_SUSPENDED = new Object();
    public final Continuation completion;

    public ContinuationImpl(final Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }

    @Override
    public void resumeWith(final Object result) {
        final Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable e) {
            this.completion.resumeWith(new result.Result.Failure(e));
            return;
        }
        // Kotlin also releases the intercepted continuation and loops up nested completions, but
        // this stub only calls the completion.
        if (outcome != COROUTINE_SUSPENDED) {
            this.completion.resumeWith(outcome);
        }
    }
}
