// Stand-in for a part of AndroidX Media3 (session).
package session;

/**
 * A volume request run on the session's thread: action 0 adjusts by a direction, 1 sets a value.
 */
public final class VolumeTask implements Runnable {
    public final SessionHost session;
    public final int value;
    public final int flags;
    public final int action;

    public VolumeTask(SessionHost session, int value, int flags, int action) {
        this.session = session;
        this.value = value;
        this.flags = flags;
        this.action = action;
    }

    @Override
    public void run() {
        if (this.action == 0) {
            this.session.adjustVolume(this.value);
        } else {
            this.session.setVolumeTo(this.value);
        }
    }
}
