/*
 * Each resolved rendition can only raise hasEncryptedStream or clear isDirectPlayable, never undo
 * either, so the result does not depend on which thread resolves first. The caller assigns both
 * flags, with their starting values, before any rendition resolves.
 */
package app.download;

import java.util.concurrent.atomic.AtomicBoolean;

import app.resolve.ResolveListener;
import config.remote.Callback;
import net.jalvovia.RequestKey;
import playlist.MediaPlaylist;

/**
 * Collects, over the renditions of an HLS master playlist, whether any is encrypted and whether
 * all are complete (not live), so can be fetched directly. Renditions resolve on several threads.
 */
public final class ProbeListener implements ResolveListener {
    public AtomicBoolean hasEncryptedStream;
    public AtomicBoolean isDirectPlayable;

    @Override
    public final void onResolved(RequestKey key, MediaPlaylist media, Callback callback) {
        // A rendition that failed to resolve counts neither way.
        if (media == null) {
            return;
        }
        if (cc.AppInitializer.isFlagged(media)) {
            this.hasEncryptedStream.set(true);
        }
        if (!media.isVod()) {
            this.isDirectPlayable.set(false);
        }
    }
}
