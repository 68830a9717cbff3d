// Stand-in for a part of AndroidX Media3.
package app.media.track;

import app.media.player.ProgressListener;
import app.media.text.CueGroup;

/**
 * Events of the video player.
 */
public interface PlayerListener {
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    void onPlaybackStateChanged(int state);

    /**
     * No default bodies here, unlike Media3's listener.
     */
    void onPlayerErrorChanged(ProgressListener error);

    void onIsPlayingChanged(boolean isPlaying);

    void onSkipSilenceChanged(boolean enabled);

    void onCueGroupChanged(CueGroup cueGroup);
}
