/*
 * A continuation that reports the empty context and ignores whatever result it is resumed with;
 * one shared instance is provided.
 */
package flow;

import coroutine.Continuation;
import coroutine.CoroutineContext;
import coroutine.EmptyContext;

public final class EmptyContinuation implements Continuation {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    public final void resumeWith(Object obj) {
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
