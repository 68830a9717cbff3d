/*
 * Static helper that forwards a new current volume to VolumeProvider.setCurrentVolume. A null
 * provider throws NullPointerException.
 */
package media2;

import android.media.VolumeProvider;

/**
 * Call to update volume provider
 */
public abstract class VolumeProviderCompat {

    public static void setVolume(final VolumeProvider volumeProvider, int currentVolume) {
        volumeProvider.setCurrentVolume(currentVolume);
    }
}
