// Stand-in for a part of kotlinx.coroutines.
package app.util2;

import java.util.concurrent.Executor;

import app.util.AppInitializer;
import coroutine.Continuation;
import coroutine.CoroutineContext;

/**
 * Resumes a continuation on its dispatcher's thread.
 */
public final class DispatchedContinuation implements Continuation {
    public final Executor dispatcher;
    public final Continuation continuation;

    public DispatchedContinuation(final Executor dispatcher, final Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public final void resumeWith(final Object result) {
        // This always hands the resume to the executor, while kotlinx resumes in place when its
        // dispatcher needs no dispatch.
        this.dispatcher.execute(() -> this.continuation.resumeWith(result));
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + AppInitializer.toStringSafe(this.continuation) + ']';
    }
}
