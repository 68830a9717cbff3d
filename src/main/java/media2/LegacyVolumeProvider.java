/*
 * Platform VolumeProvider that turns both relative adjustments and absolute volume requests into
 * VolumeTask objects. Each task is handed to Util.postOrRun together with the session's handler.
 */
package media2;

import android.media.VolumeProvider;

import session.SessionHost;
import session.VolumeTask;

import util.Util;

public final class LegacyVolumeProvider extends VolumeProvider {

    public final SessionHost session;

    public LegacyVolumeProvider(SessionHost session, int volumeControl, int maxVolume, int currentVolume) {
        super(volumeControl, maxVolume, currentVolume);
        this.session = session;
    }

    @Override
    public void onAdjustVolume(int direction) {
        // Passes the direction with a final argument of 0. onSetVolumeTo passes the absolute
        // volume with 1, and that is the only other difference between the two tasks.
        VolumeTask task = new VolumeTask(session, direction, 1, 0);
        Util.postOrRun(session.handler, task);
    }

    @Override
    public void onSetVolumeTo(int volume) {
        VolumeTask task = new VolumeTask(session, volume, 1, 1);
        Util.postOrRun(session.handler, task);
    }
}
