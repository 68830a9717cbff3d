package session;

import android.os.Handler;

import media2.SessionInfo;

/**
 * A media session as its volume provider and message handler see it: the handler it runs on, its
 * callback, the caller being served, and its volume.
 */
public abstract class SessionHost {
    public Handler handler;

    public abstract Object getCallback();

    public abstract void setCurrentCaller(SessionInfo caller);

    public abstract void adjustVolume(int direction);

    public abstract void setVolumeTo(int volume);
}
