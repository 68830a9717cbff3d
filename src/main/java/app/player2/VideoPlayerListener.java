/*
 * Reacts to the player's callbacks on behalf of one VideoPlayerActivity, reading and writing that
 * activity's fields and the static state kept on VideoPlayerActivity (player, orientationLocked,
 * showHintPending, surfaceReady and others). When the player reaches state 3 with a start pending,
 * it runs a one-time setup: it normalises the stored orientation mode, picks a sensor orientation
 * from the video's dimensions, sizes the seek-key step from the duration, and applies the saved
 * speed and saved subtitle and audio tracks. An error callback either reports empty media or opens
 * the media, deferring the open until both the surface and the window are ready. Play/pause
 * changes drive keep-screen-on, the TV action button and how long the controls stay visible.
 */
package app.player2;

import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.media.selection.PlaybackState;
import app.media.selection.PlaybackStateBuilder;

import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.vd.R;

import app.media.track.CountingSink;
import app.media.track.PlayerListener;
import app.media.track.TrackOverride;
import app.media.track.TrackOverrides;

import app.player3.PlaybackPrefs;

import app.player4.ColorAttributes;

import app.media.text.CueGroup;

import app.media.player.ProgressListener;

public final class VideoPlayerListener implements PlayerListener {
    /**
     * The single activity every callback works on; the player itself is the static
     * VideoPlayerActivity.player, not held by this listener.
     */
    public final VideoPlayerActivity activity;

    public VideoPlayerListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Duration is read on every state change, before the state is checked, and is only used
        // below once the player is ready.
        long durationMs = VideoPlayerActivity.player.getDuration();
        VideoPlayerActivity activity = this.activity;
        // 3: the player is ready
        if (state == 3) {
            activity.ready = true;
            // pendingStart is cleared first, so the setup below runs once per pending start even
            // if state 3 is reported again.
            if (activity.pendingStart) {
                activity.pendingStart = false;
                PlaybackPrefs startPrefs = activity.prefs;
                int volume = startPrefs.orientation;
                TrackOverride activeOverride = null;
                // A stored orientation mode of 3 is rewritten here to 1, because 3 - 1 is not
                // zero, and saved before the video format is read.
                if (volume == 3) {
                    int newVolume = volume - 1 != 0 ? 1 : 2;
                    startPrefs.orientation = newVolume;
                    ColorAttributes.saveVolume(activity, newVolume);
                }
                VideoPlayerActivity.player.z1();
                CountingSink format = VideoPlayerActivity.player.videoFormat;
                // With no known video format, both the orientation choice and applyVideoSize are
                // skipped.
                if (format != null) {
                    // Apply orientation based on video dimensions after player is ready
                    if (!VideoPlayerActivity.orientationLocked
                            && activity.prefs.orientation == 1) {
                        // Dimensions are swapped for 90 or 270 degree rotation: 1920x1080 rotated
                        // 90 gives width > height, so portrait; an unrotated 1280x720 gives height
                        // > width false, so landscape, and a square frame also ends up landscape.
                        boolean rotated = format.rotationDegrees == 90
                                || format.rotationDegrees == 270;
                        boolean portrait = rotated
                                ? format.width > format.height
                                : format.height > format.width;
                        if (portrait) {
                            activity.setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        } else {
                            activity.setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        }
                        // The orientation is only chosen when it is not locked and the mode is 1.
                        activity.restoreOrientation();
                    }
                    activity.applyVideoSize(format);
                }
                // -9223372036854775807L marks an unknown duration
                if (durationMs == -9223372036854775807L
                        || durationMs <= TimeUnit.MINUTES.toMillis(20)) {
                    activity.keyHandler.setKeyCountIncrement(20);
                } else {
                    activity.keyHandler.setKeyTimeIncrement(TimeUnit.MINUTES.toMillis(1));
                }
                // pendingReset is cleared before the player and view state are cleared, so this
                // reset happens at most once per start.
                if (activity.pendingReset) {
                    activity.pendingReset = false;
                    VideoPlayerActivity.player.clearPending();
                    var playerView = activity.playerView;
                    playerView.clearState();
                }
                activity.updateUi(false);
                var prefs = activity.prefs;
                var playbackSpeed = prefs.speed;
                // Speeds inside the band around 1 leave the player's speed untouched: 1.0 or 1.005
                // are not set, while 1.25 or 0.5 are.
                if (playbackSpeed <= 0.99f || playbackSpeed >= 1.01f) {
                    VideoPlayerActivity.player.setPlaybackSpeed(playbackSpeed);
                }
                var subtitleTrackId = prefs.subtitleTrackId;
                var audioTrackId = prefs.audioTrackId;
                // The "#none" subtitle id turns text off through a builder from the controller;
                // with a null controller the method returns here, so neither the saved subtitle
                // track nor the saved audio track is applied.
                if ("#none".equals(subtitleTrackId)) {
                    var controller = activity.controller;
                    if (controller == null) {
                        return;
                    }
                    var builder = controller.createBuilder();
                    builder.ignoredTextSelectionFlags = 3;
                    controller.setPlaybackState(new PlaybackState(builder));
                }
                // Type 3 is looked up with the saved subtitle id and type 1 with the saved audio
                // id; a null result means that override is simply not created.
                var subtitleTrack = VideoPlayerActivity.findTrack(3, subtitleTrackId);
                var audioTrack = VideoPlayerActivity.findTrack(1, audioTrackId);
                var override = new TrackOverrides(activity);
                // Both overrides share this one list holding index 0, so each selects the first
                // track of its group.
                var trackIndices = new ArrayList<Integer>();
                trackIndices.add(0);
                TrackOverride subtitleOverride = null;
                if (subtitleTrack != null) {
                    subtitleOverride = new TrackOverride(subtitleTrack, trackIndices);
                    override.overrides.put(subtitleOverride.trackGroup, subtitleOverride);
                }
                // activeOverride holds the audio override. Both overrides that were found are
                // added to the builder below.
                if (audioTrack != null) {
                    activeOverride = new TrackOverride(audioTrack, trackIndices);
                    override.overrides.put(activeOverride.trackGroup, activeOverride);
                }
                var player = VideoPlayerActivity.player;
                if (player != null) {
                    var state0 = (PlaybackState) player.getPlaybackState();
                    // The new state starts from the player's current state and adds only the
                    // overrides that were found.
                    var builder = new PlaybackStateBuilder(state0);
                    if (subtitleOverride != null) {
                        builder.addTrack(subtitleOverride);
                    }
                    if (activeOverride != null) {
                        builder.addTrack(activeOverride);
                    }
                    VideoPlayerActivity.player.setPlaybackState(new PlaybackState(builder));
                }
            }
        }
    }

    @Override
    public void onPlayerErrorChanged(ProgressListener error) {
        VideoPlayerActivity activity = this.activity;
        // updateUi runs for every error callback, null included; a null error fails the instanceof
        // test, so nothing else happens then.
        activity.updateUi(false);
        if (error instanceof ProgressListener) {
            // Error code 0 goes to onEmptyMedia; any other code opens media at once only when the
            // surface is ready and the window has focus, otherwise it is kept in pendingProgress
            // for later.
            if (error.errorCode == 0) {
                activity.onEmptyMedia();
            } else {
                if (VideoPlayerActivity.surfaceReady && VideoPlayerActivity.windowFocused) {
                    activity.openMedia(error);
                } else {
                    activity.pendingProgress = error;
                }
            }
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        VideoPlayerActivity activity = this.activity;
        // The screen is kept on only while playback is running.
        activity.playerView.setKeepScreenOn(isPlaying);
        // On TV devices the action shown is the opposite of the state: pause with 2, 2 while
        // playing, play with 1, 1 while paused.
        if (ColorAttributes.isTvDevice(activity)) {
            if (isPlaying) {
                activity.showAction(
                        R.drawable.video_player_pause,
                        R.string.exo_controls_pause_description,
                        2,
                        2);
            } else {
                activity.showAction(
                        R.drawable.video_player_play_arrow,
                        R.string.exo_controls_play_description,
                        1,
                        1);
            }
        }
        // When controlsPinned is set, the controller timeout is left as it is.
        if (!activity.controlsPinned) {
            if (isPlaying) {
                // Show controls for a while when video playback starts
                if (VideoPlayerActivity.showHintPending) {
                    // The short 1166 ms timeout is used only once: showHintPending is cleared and
                    // hintShown set, so later starts get 3500 ms.
                    activity.playerView.setControllerShowTimeoutMs(1166);
                    VideoPlayerActivity.showHintPending = false;
                    VideoPlayerActivity.hintShown = true;
                } else {
                    activity.playerView.setControllerShowTimeoutMs(3500);
                }
            } else {
                // Keep controls visible while playback is paused
                activity.playerView.setControllerShowTimeoutMs(-1);
            }
        }
        // lockControls is cleared on every stop, whether or not the controls are pinned.
        if (!isPlaying) {
            VideoPlayerActivity.lockControls = false;
        }
    }

    @Override
    public void onSkipSilenceChanged(boolean enabled) {
    }

    @Override
    public void onCueGroupChanged(CueGroup cueGroup) {
    }

}
