// Stand-in for a part of kotlinx.coroutines.
package coroutines;

import coroutine.ContextKey;

/**
 * The key an exception handler is stored under in a coroutine context.
 */
public final class ExceptionHandlerKey implements ContextKey {
    public static final ExceptionHandlerKey INSTANCE = new ExceptionHandlerKey();
}
