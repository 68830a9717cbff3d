/*
 * Same behaviour as LegacyVolumeProvider, but built through the VolumeProvider constructor that
 * also takes a volume control id string.
 */
package media2;

import android.media.VolumeProvider;

import session.SessionHost;
import session.VolumeTask;

import util.Util;

public final class SessionVolumeProvider extends VolumeProvider {

    public final SessionHost session;

    public SessionVolumeProvider(SessionHost session, int volumeControl, int maxVolume, int currentVolume,
                          String controlId) {
        // The four-argument constructor with a control id exists on the platform from API 30.
        super(volumeControl, maxVolume, currentVolume, controlId);
        this.session = session;
    }

    @Override
    public void onAdjustVolume(int direction) {
        // A final argument of 0 carries the direction, while onSetVolumeTo passes the absolute
        // volume with 1.
        VolumeTask task = new VolumeTask(session, direction, 1, 0);
        Util.postOrRun(session.handler, task);
    }

    @Override
    public void onSetVolumeTo(int volume) {
        VolumeTask task = new VolumeTask(session, volume, 1, 1);
        Util.postOrRun(session.handler, task);
    }
}
