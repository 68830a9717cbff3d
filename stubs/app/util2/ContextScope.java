// Stand-in for a part of kotlinx.coroutines.
package app.util2;

import coroutine.CoroutineContext;

/**
 * A coroutine scope over a context.
 */
public final class ContextScope {
    public final CoroutineContext coroutineContext;

    public ContextScope(final CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
    }
}
