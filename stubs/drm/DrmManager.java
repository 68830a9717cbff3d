// Stand-in for a part of AndroidX Media3 (DRM).
package drm;

import android.os.Looper;

import analytics.PlayerId;
import app.media.track.Format;

/**
 * Gives the player its DRM sessions.
 */
public interface DrmManager {
    void prepare();

    void release();

    void setPlayer(Looper looper, PlayerId playerId);

    DrmSession acquireSession(DrmEventDispatcher dispatcher, Format format);

    int getCryptoType(Format format);

    PreacquiredReference preacquireSession(DrmEventDispatcher dispatcher, Format format);
}
