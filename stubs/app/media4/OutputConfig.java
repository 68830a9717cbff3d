// Stand-in for a part of AndroidX Media3 (DRM).
package app.media4;

import android.os.Handler;

import java.util.ArrayList;

/**
 * The DRM sessions of the playback thread and the handler that runs on it.
 */
public final class OutputConfig {
    public Handler playbackHandler;
    public final ArrayList sessions = new ArrayList();
}
