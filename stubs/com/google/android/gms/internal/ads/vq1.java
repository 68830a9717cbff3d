// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses; the code uses vq1.j to resolve a theme color attribute,
// and Kotlin runtime pieces: b (function arity check), c (named single-thread executor), d (a failure result), f (an undeliverable coroutine error),
// g (a Firebase session update, logged: no session service runs here), h (a memoizing supplier).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import result.Result;
import runtime.AbstractLambda;

public final class vq1 {
    private vq1() {
    }

    // The color a theme attribute of the context resolves to; tag names the caller in the error.
    public static int j(int attr, Context context, String tag) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(tag + " requires a value for the " + context.getResources().getResourceName(attr)
                    + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    // Checks that a lambda about to be cast to a function type takes that many arguments.
    public static Object b(int arity, Object function) {
        // Only AbstractLambda instances are checked here, and any other non-null object passes.
        // Kotlin's arity check before such a cast throws ClassCastException for any object that is
        // not a function of that arity.
        if (function instanceof AbstractLambda && ((AbstractLambda) function).getArity() != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
        return function;
    }

    // A single-thread executor of daemon threads named after its purpose.
    public static ExecutorService c(String name) {
        AtomicLong count = new AtomicLong();
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        });
    }

    public static Object d(Throwable error) {
        return new Result.Failure(error);
    }

    // An exception that no coroutine can take goes to the current thread's uncaught-exception handler.
    public static void f(Object context, Throwable error) {
        // The context argument is never read here. kotlinx.coroutines first hands the error to a
        // CoroutineExceptionHandler found in the context, and falls back to the thread's handler
        // only when there is none.
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }

    public static void g(Object scope, Object update) {
        Log.d("FirebaseSessions", "Session update: " + update);
    }

    public static <T> Supplier<T> h(Supplier<T> supplier) {
        return new Supplier<T>() {
            T value;
            boolean made;

            @Override
            public synchronized T get() {
                if (!made) {
                    value = supplier.get();
                    made = true;
                }
                return value;
            }
        };
    }
}
