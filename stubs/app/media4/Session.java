// Stand-in for a part of AndroidX Media3 (DRM).
package app.media4;

import android.os.Looper;

/**
 * A DRM session: its id, its mode (0 playback) and state (4 opened with keys).
 */
public final class Session {
    public byte[] sessionId;
    public int mode;
    public int state;
    public Looper playbackLooper;
    public int keyRequests;

    /** Fails unless called on the session's playback thread. */
    public void verifyThread() {
        if (this.playbackLooper != null && Looper.myLooper() != this.playbackLooper) {
            throw new IllegalStateException("Session accessed on the wrong thread");
        }
    }

    /** Counts a key request; offline requests are not made for playback sessions. */
    public void requestKeys(boolean offline) {
        if (!offline) {
            // Only counts here, where Media3 sends the key request to the license server.
            this.keyRequests++;
        }
    }
}
