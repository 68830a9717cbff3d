// Stand-in for a part of AndroidX Media3 (session).
package session;

import java.util.concurrent.CompletableFuture;

/**
 * A pending playback resumption call: its handle gets the items to play.
 */
public final class PlaybackSession {
    public final CompletableFuture<Object> handle = new CompletableFuture<>();
}
