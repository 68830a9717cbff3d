/*
 * Forwards an uncaught coroutine exception to the thread's uncaught-exception pre-handler, which
 * it reaches by reflection, only on API levels 26 and 27; on any other level dispatchUncaught does
 * nothing. The getter is looked up once and cached in _preHandler, where null means it is not
 * available. The element registers under ExceptionHandlerKey.INSTANCE.
 */
package app.exceptions;

import android.os.Build;

import coroutine.AbstractContextElement;
import coroutine.CoroutineContext;
import coroutines.ExceptionHandler;
import coroutines.ExceptionHandlerKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Ensures exceptions are delivered through uncaught exception pre-handler.
 */
public final class UncaughtExceptionForwarder extends AbstractContextElement implements ExceptionHandler {
    // Cached pre-handler getter; "this" means it has not been looked up yet.
    private volatile Object _preHandler = this;

    public UncaughtExceptionForwarder() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    @Override
    public void dispatchUncaught(CoroutineContext context, Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        Method getUncaughtExceptionPreHandler;
        Thread.UncaughtExceptionHandler uncaughtExceptionPreHandler = null;
        // Runs only for SDK_INT 26 or 27; at 25 or 28 the method returns without using the
        // throwable.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            if (this._preHandler != this) {
                getUncaughtExceptionPreHandler = (Method) this._preHandler;
            } else {
                try {
                    getUncaughtExceptionPreHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // invoke(null) below needs a static method, so a getter that is not public
                    // static is treated as absent.
                    if (!Modifier.isPublic(getUncaughtExceptionPreHandler.getModifiers()) || !Modifier.isStatic(getUncaughtExceptionPreHandler.getModifiers())) {
                        getUncaughtExceptionPreHandler = null;
                    }
                } catch (Throwable e) {
                    getUncaughtExceptionPreHandler = null;
                }
                // A null result is cached too, so a failed lookup is not repeated on later calls.
                this._preHandler = getUncaughtExceptionPreHandler;
            }
            Object methodResult = getUncaughtExceptionPreHandler != null ? getUncaughtExceptionPreHandler.invoke(null) : null;
            // instanceof is false for null, so a missing getter or a null result skips the call.
            if (methodResult instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionPreHandler = (Thread.UncaughtExceptionHandler) methodResult;
            }
            if (uncaughtExceptionPreHandler != null) {
                uncaughtExceptionPreHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
