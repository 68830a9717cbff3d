// Stand-in for a part of kotlinx.coroutines.
package coroutines;

import java.lang.reflect.InvocationTargetException;

import coroutine.ContextElement;
import coroutine.CoroutineContext;

/**
 * A coroutine context element told of exceptions no coroutine caught.
 */
public interface ExceptionHandler extends ContextElement {
    void dispatchUncaught(CoroutineContext context, Throwable throwable) throws IllegalAccessException, InvocationTargetException;
}
