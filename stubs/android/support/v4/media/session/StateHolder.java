// Stand-in for a merged base of the support library under the name the code uses: the state of a media session callback (key: its lock, extras: a
// weak reference to its session, target: its message handler, active: a play/pause tap waiting for a possible second tap) and of a WorkManager
// request builder (key: the id, extras: the tags, target: the worker class, state: the job spec); build() gives the request.
package android.support.v4.media.session;

public abstract class StateHolder {
    public final int kind;
    public Object key;
    public Object extras;
    public Object target;
    public Object state;
    public boolean active;

    public StateHolder() {
        this(0);
    }

    public StateHolder(int kind) {
        this.kind = kind;
        this.key = new Object();
    }

    public abstract Object build();

    // The single-tap timeout fired: the waiting play/pause tap is handled now, as a toggle of the session's playback.
    public void dispatch(SessionHost host, SessionMessageHandler handler) {
        if (!active) {
            return;
        }
        active = false;
        handler.removeMessages(1);
        // The support library instead picks onPause or onPlay from the playback state and its
        // allowed actions.
        host.togglePlayback();
    }
}
