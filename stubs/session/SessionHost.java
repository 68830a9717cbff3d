// Stand-in for a part of AndroidX Media3 (session).
package session;

import android.os.Handler;

/**
 * A media session as its volume provider and message handler see it: the handler it runs on and
 * its volume.
 */
public abstract class SessionHost {
    public Handler handler;

    public abstract void adjustVolume(int direction);

    public abstract void setVolumeTo(int volume);
}
