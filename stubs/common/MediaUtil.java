// Stand-in for a part of AndroidX Media3 (session).
package common;

import java.util.concurrent.CompletableFuture;

/**
 * Finishes a pending media session call; a call that already has its result keeps it.
 */
public final class MediaUtil {
    public static void finish(final CompletableFuture<Object> handle) {
        handle.complete(null);
    }
}
