// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses; the code uses it for theme colors of views and index
// checks, the first-error record of an AtomicReference (S), and Kotlin coroutine intrinsics: D intercepted, l a started block's continuation, L/s the
// minusKey/get of a single context element.
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import async.SuspendBlock;
import callbacks.ResultCallback;
import continuation.ContinuationImpl;
import coroutine.ContextElement;
import coroutine.ContextKey;
import coroutine.CoroutineContext;
import coroutine.EmptyContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import result.Result;

public final class wm1 {
    private wm1() {
    }

    public static int u(View view, int attr) {
        return vq1.j(attr, view.getContext(), view.getClass().getCanonicalName());
    }

    public static void f(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void i(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    // Keeps the first error only.
    public static void S(AtomicReference reference, Object error) {
        while (!reference.compareAndSet(null, error)) {
            if (reference.get() != null) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T D(T continuation) {
        return continuation instanceof Continuation ? (T) IntrinsicsKt.intercepted((Continuation<Object>) continuation) : continuation;
    }

    // A continuation that, when resumed, runs the block with the receiver and hands a finished result (or its failure) to the completion.
    public static Continuation<Object> l(ResultCallback receiver, ResultCallback completion, SuspendBlock block) {
        return new Continuation<Object>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                // This stub always reports the empty context. Kotlin's
                // createCoroutineUnintercepted gives the new continuation the completion's
                // context.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object ignored) {
                // The resume value is ignored here, so a failed resume still runs the block. In
                // Kotlin a failed resume is rethrown before the block runs, and that failure
                // reaches the completion as its result.
                Object outcome;
                try {
                    outcome = block.invoke(receiver, completion);
                } catch (Throwable e) {
                    completion.complete(new Result.Failure(e));
                    return;
                }
                if (outcome != ContinuationImpl.COROUTINE_SUSPENDED && outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    completion.complete(outcome);
                }
            }
        };
    }

    public static CoroutineContext L(ContextElement element, ContextKey key) {
        return element.getKey() == key ? EmptyContext.INSTANCE : element;
    }

    public static ContextElement s(ContextElement element, ContextKey key) {
        return element.getKey() == key ? element : null;
    }
}
