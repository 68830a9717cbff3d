// Stand-in for a part of AndroidX Media3 (session).
package tasks;

import java.util.concurrent.CompletableFuture;

/**
 * Hands a result to a pending call.
 */
public final class Results {
    public static void deliver(final CompletableFuture<Object> handle, final Object result) {
        handle.complete(result);
    }
}
