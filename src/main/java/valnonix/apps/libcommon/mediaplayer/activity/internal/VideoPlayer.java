/*
 * Wraps the MediaPlayer that a VideoView creates and forwards its lifecycle to a PlayerListener.
 * setMedia drops the held player and reports state 2. onPrepared stores the prepared player,
 * records its video size, reports state 3 and starts playback. Completion reports state 4 and
 * not-playing, and errors go to onPlayerErrorChanged. Speed and track changes need the prepared
 * MediaPlayer, so before onPrepared they only store the requested PlaybackState.
 */
package valnonix.apps.libcommon.mediaplayer.activity.internal;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.VideoView;

import app.media.player.ProgressListener;
import app.media.selection.PlaybackState;
import app.media.selection.PlaybackStateBuilder;
import app.media.track.CountingSink;
import app.media.track.PlayerListener;
import app.media.track.TrackOverride;

/**
 * The player of the video screen: android's MediaPlayer behind a VideoView, reporting its state,
 * errors and play/pause changes to the listener, with speed and track choice.
 */
public final class VideoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {
    /** Duration of media whose length is not known (yet). */
    public static final long TIME_UNSET = -9223372036854775807L;

    public final VideoView videoView;
    public final PlayerListener listener;
    /**
     * Null from setMedia until onPrepared, and again after release. Each method here that uses it
     * directly checks for null first.
     */
    public MediaPlayer mediaPlayer;
    public CountingSink videoFormat;
    public PlaybackState playbackState = new PlaybackState(new PlaybackStateBuilder(null));

    public VideoPlayer(VideoView videoView, PlayerListener listener) {
        this.videoView = videoView;
        this.listener = listener;
        // Registers this object for all three VideoView callbacks, so the VideoView's events all
        // arrive here.
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
    }

    public void setMedia(Uri uri) {
        // Cleared before the new URI is set, so getDuration returns TIME_UNSET and track or speed
        // calls are skipped until the new media is prepared.
        this.mediaPlayer = null;
        this.videoFormat = null;
        this.videoView.setVideoURI(uri);
        this.listener.onPlaybackStateChanged(2);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        // Keeps the prepared video's width and height, with 0 as the third value.
        this.videoFormat = new CountingSink(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(), 0);
        this.listener.onPlaybackStateChanged(3);
        play();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks the error as handled, so the VideoView shows no error dialog of its
        // own and completion is not reported afterwards.
        this.listener.onPlayerErrorChanged(new ProgressListener(what, "MediaPlayer error " + what + "/" + extra));
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.listener.onPlaybackStateChanged(4);
        this.listener.onIsPlayingChanged(false);
    }

    /** Fails unless called on the main thread, where the player lives. */
    public void z1() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public long getDuration() {
        // Before preparation there is no real length, so TIME_UNSET is returned; afterwards the
        // VideoView's int milliseconds are widened to long.
        return this.mediaPlayer == null ? TIME_UNSET : this.videoView.getDuration();
    }

    public boolean isPlaying() {
        return this.videoView.isPlaying();
    }

    public void play() {
        this.videoView.start();
        // The listener is told at once, without waiting for the VideoView to confirm the change.
        this.listener.onIsPlayingChanged(true);
    }

    public void pause() {
        this.videoView.pause();
        this.listener.onIsPlayingChanged(false);
    }

    /** Starts the media again from its beginning. */
    public void clearPending() {
        this.videoView.seekTo(0);
    }

    public void setPlaybackSpeed(float speed) {
        // A call before onPrepared is dropped and not stored anywhere.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setPlaybackParams(this.mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    public Object getPlaybackState() {
        return this.playbackState;
    }

    /** Selects each overridden track; flags other than 0 deselect the subtitles. */
    public void setPlaybackState(PlaybackState state) {
        this.playbackState = state;
        // The state is kept even with no player yet, so getPlaybackState and createBuilder reflect
        // the last request.
        if (this.mediaPlayer == null) {
            return;
        }
        for (TrackOverride override : state.overrides.values()) {
            // trackGroup is cast to the Integer track index that selectTrack takes, the same kind
            // of index findTrack returns.
            this.mediaPlayer.selectTrack((Integer) override.trackGroup);
        }
        if (state.ignoredTextSelectionFlags != 0) {
            MediaPlayer.TrackInfo[] tracks = this.mediaPlayer.getTrackInfo();
            // Every text track is deselected, whether or not it is currently selected.
            for (int i = 0; i < tracks.length; i++) {
                if (isText(tracks[i].getTrackType())) {
                    try {
                        this.mediaPlayer.deselectTrack(i);
                    } catch (IllegalStateException | IllegalArgumentException ignored) {
                        // a track that is not selected cannot be deselected
                    }
                }
            }
        }
    }

    public PlaybackStateBuilder createBuilder() {
        return new PlaybackStateBuilder(this.playbackState);
    }

    /**
     * The index of the first track of the given type (1 audio, 3 text) whose language is the id,
     * or null.
     */
    public Integer findTrack(int type, String id) {
        if (this.mediaPlayer == null || id == null) {
            return null;
        }
        MediaPlayer.TrackInfo[] tracks = this.mediaPlayer.getTrackInfo();
        // Example: tracks [video, audio "en", audio "de", subtitle "de"] give findTrack(1, "de") =
        // 2 and findTrack(3, "de") = 3. Any type other than 1 is matched as text.
        for (int i = 0; i < tracks.length; i++) {
            int trackType = tracks[i].getTrackType();
            boolean matches = type == 1 ? trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO : isText(trackType);
            if (matches && id.equals(tracks[i].getLanguage())) {
                return i;
            }
        }
        return null;
    }

    private static boolean isText(int trackType) {
        return trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                || trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE;
    }

    public void release() {
        // stopPlayback releases the VideoView's player, so the reference is dropped and later
        // speed and track calls become no-ops.
        this.videoView.stopPlayback();
        this.mediaPlayer = null;
    }
}
