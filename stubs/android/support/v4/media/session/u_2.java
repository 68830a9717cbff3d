// Stand-in for AudioManagerCompat of the support library under the obfuscated name the code uses: a(audioManager) is the music stream's lowest volume
// (API 28+).
package android.support.v4.media.session;

import android.media.AudioManager;

public class u_2 {
    public static int a(AudioManager audioManager) {
        // Below API 28 AndroidX returns 0 without making this call; this stub always makes it.
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }
}
