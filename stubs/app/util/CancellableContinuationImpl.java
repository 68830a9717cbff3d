// Stand-in for a part of kotlinx.coroutines.
package app.util;

import coroutine.Continuation;
import coroutine.CoroutineContext;

/**
 * Resumes its delegate, in the given resume mode; cancellation reports the parent's cause.
 */
public class CancellableContinuationImpl implements Continuation {
    public final int resumeMode;
    public final Continuation delegate;

    public CancellableContinuationImpl(final int resumeMode, final Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public void resumeWith(final Object result) {
        // This resumes the delegate at once and ignores resumeMode and cancellation, while kotlinx
        // dispatches by the mode and drops a resume that comes after cancellation.
        this.delegate.resumeWith(result);
    }

    public Throwable getContinuationCancellationCause(final JobSupport parent) {
        return parent.getCancellationException();
    }

    public String nameString() {
        return "CancellableContinuation";
    }

    @Override
    public String toString() {
        return nameString() + '(' + AppInitializer.toStringSafe(this.delegate) + ")@" + AppInitializer.identityHashHex(this);
    }
}
