/*
 * A coroutine context that carries a throwable alongside a delegate context. Every lookup, fold,
 * key removal and addition is forwarded to the delegate, so the cause never shows up through those
 * operations and is reachable only through its field.
 */
package flow;

import app.functions.BiFunction;

import coroutine.ContextElement;
import coroutine.ContextKey;
import coroutine.CoroutineContext;

public final class ExceptionContext implements CoroutineContext {

    public final Throwable cause;
    public final CoroutineContext delegate;

    public ExceptionContext(CoroutineContext delegate, Throwable cause) {
        this.cause = cause;
        this.delegate = delegate;
    }

    public final CoroutineContext minusKey(ContextKey key) {
        return this.delegate.minusKey(key);
    }

    /**
     * The delegate's result is returned without rewrapping, so this instance's cause is not
     * carried into the new context.
     */
    public final CoroutineContext plus(CoroutineContext other) {
        return this.delegate.plus(other);
    }

    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final Object fold(Object initial, BiFunction operation) {
        return this.delegate.fold(initial, operation);
    }
}
