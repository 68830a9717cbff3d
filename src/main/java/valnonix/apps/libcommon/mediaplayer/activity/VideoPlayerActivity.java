/*
 * onCreate builds one CustomPlayerView and one VideoPlayer, keeps the player in the static player
 * field that findTrack reads, and opens the intent's URI; a new intent reuses the same activity.
 * Playback pauses in onPause unless the activity is in picture-in-picture. Picture-in-picture is
 * entered when the user leaves while something is playing. A playback error parked in
 * pendingProgress is replayed through openMedia once the window has focus. onDestroy unregisters
 * the control receiver and releases the player only if it still drives this view.
 */
package valnonix.apps.libcommon.mediaplayer.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;

import androidx.activity.b_2;

import java.util.Collections;

import app.executor.MultiReceiver;
import app.media.player.ProgressListener;
import app.media.track.CountingSink;
import app.player2.VideoPlayerListener;
import app.player3.PlaybackPrefs;
import valnonix.apps.libcommon.mediaplayer.activity.internal.CustomPlayerView;
import valnonix.apps.libcommon.mediaplayer.activity.internal.VideoPlayer;
import valnonix.apps.vd.R;

/**
 * The app's video player. It plays the intent's data (a file, the playlist file of a downloaded
 * HLS or DASH folder, or a typed URL) and shows the MEDIA_TITLE_PARAM extra as its title, or the
 * file name when there is none.
 */
public class VideoPlayerActivity extends Activity {
    public static final String MEDIA_TITLE_PARAM = "MEDIA_TITLE_PARAM";

    /**
     * The resumed instance: set in onResume and cleared in onDestroy only when it still points
     * here.
     */
    public static VideoPlayerActivity current;
    /**
     * Static, so other classes can reach it; null before the first onCreate and after the owning
     * activity is destroyed.
     */
    public static VideoPlayer player;
    public static boolean orientationLocked;
    public static boolean surfaceReady;
    public static boolean windowFocused;
    public static boolean showHintPending = true;
    public static boolean hintShown;
    public static boolean lockControls;
    /** Set while in picture-in-picture, where the system bars are left alone. */
    public static boolean j0;
    public static int boostLevel;
    public static LoudnessEnhancer loudnessEnhancer;

    /**
     * False after each openIntent; while it is false, updateUi always shows the controller.
     */
    public boolean ready;
    public boolean pendingStart;
    public boolean pendingReset;
    public boolean controlsPinned;
    public PlaybackPrefs prefs;
    public CustomPlayerView playerView;
    public CustomPlayerView keyHandler;
    public VideoPlayer controller;
    /**
     * A playback error waiting for window focus; onWindowFocusChanged consumes it.
     */
    public ProgressListener pendingProgress;
    public Uri mediaUri;
    /**
     * Created by the first showAction call and unregistered in onDestroy.
     */
    public MultiReceiver controlReceiver;

    public static Integer findTrack(int type, String id) {
        // Returns null when no player exists instead of throwing.
        return player != null ? player.findTrack(type, id) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before openIntent, which writes the URI and title into prefs.
        this.prefs = loadPrefs();
        this.playerView = new CustomPlayerView(this);
        this.keyHandler = this.playerView;
        setContentView(this.playerView);
        player = new VideoPlayer(this.playerView.videoView, new VideoPlayerListener(this));
        this.controller = player;
        surfaceReady = true;
        openIntent(getIntent());
    }

    /**
     * Defaults apply when a key is missing: orientation 1, speed and scale 1.0, resize mode 0, and
     * no remembered track ids.
     */
    public PlaybackPrefs loadPrefs() {
        PlaybackPrefs prefs = new PlaybackPrefs();
        SharedPreferences preferences = getSharedPreferences("VideoPlayerSettings", MODE_PRIVATE);
        prefs.context = this;
        prefs.preferences = preferences;
        prefs.rememberSettings = true;
        prefs.orientation = preferences.getInt("orientation", 1);
        prefs.speed = preferences.getFloat("speed", 1f);
        prefs.scale = preferences.getFloat("scale", 1f);
        prefs.resizeMode = preferences.getInt("resizeMode", 0);
        prefs.audioTrackId = preferences.getString("audioTrackId", null);
        prefs.subtitleTrackId = preferences.getString("subtitleTrackId", null);
        return prefs;
    }

    public void openIntent(Intent intent) {
        Uri uri = intent.getData();
        // An intent without data leaves nothing to play, so the activity finishes at once.
        if (uri == null) {
            finish();
            return;
        }
        this.mediaUri = uri;
        String title = intent.getStringExtra(MEDIA_TITLE_PARAM);
        if (title == null || title.isEmpty()) {
            // For example, .../videos/clip.mp4 gives "clip.mp4"; a URI without path segments uses
            // its full text.
            title = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.toString();
        }
        this.prefs.uri = uri;
        this.prefs.title = title;
        this.playerView.setTitle(title);
        // The old state is cleared and ready is reset before setMedia, so the controller stays up
        // until the new media is ready.
        this.playerView.clearState();
        this.ready = false;
        this.pendingStart = true;
        player.setMedia(uri);
        this.playerView.showController();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent, not the one that created the
        // activity.
        setIntent(intent);
        this.pendingReset = true;
        openIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In picture-in-picture the video keeps playing in its small window, so the pause is
        // skipped.
        if (!j0 && player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        if (this.controlReceiver != null) {
            unregisterReceiver(this.controlReceiver);
            this.controlReceiver = null;
        }
        // Released only when the static player still drives this view. A newer instance may have
        // replaced it, and releasing that player would stop its playback.
        if (player != null && player.videoView == this.playerView.videoView) {
            player.release();
            player = null;
        }
        surfaceReady = false;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
        // A retry needs focus, a parked error and a ready surface; otherwise the error waits for a
        // later focus change.
        if (hasFocus && this.pendingProgress != null && surfaceReady) {
            ProgressListener error = this.pendingProgress;
            // Cleared before openMedia, so an error raised while reopening can be parked again.
            this.pendingProgress = null;
            openMedia(error);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPictureInPicture, newConfig);
        j0 = inPictureInPicture;
        if (inPictureInPicture) {
            this.playerView.q();
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Picture-in-picture needs API 26 and is entered only while something is playing.
        if (Build.VERSION.SDK_INT >= 26 && player != null && player.isPlaying()) {
            enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }

    /** Hides the system bars again once the new orientation has been applied. */
    public void restoreOrientation() {
        // Posted on the view, so it runs on the UI thread 200 ms later.
        this.playerView.postDelayed(new b_2(20, this), 200);
    }

    /** Gives picture-in-picture the video's aspect ratio. */
    public void applyVideoSize(CountingSink format) {
        if (Build.VERSION.SDK_INT >= 26 && format.width > 0 && format.height > 0) {
            float ratio = (float) format.width / format.height;
            // The bounds are strict and lie just inside 1:2.39 and 2.39:1. 1920x1080 (1.78) is
            // applied; 3000x1000 (3.0) is skipped, and the earlier parameters stay.
            if (ratio > 0.42f && ratio < 2.39f) {
                setPictureInPictureParams(new PictureInPictureParams.Builder()
                        .setAspectRatio(new Rational(format.width, format.height)).build());
            }
        }
    }

    public void updateUi(boolean showController) {
        // The controller is shown when asked for or while the media is not ready; otherwise only
        // the progress is refreshed.
        if (showController || !this.ready) {
            this.playerView.showController();
        } else {
            this.playerView.updateProgress();
        }
    }

    public void onEmptyMedia() {
        // String.valueOf prints "null" when no URI has been set.
        this.playerView.setCustomErrorMessage(getString(R.string.genericError, String.valueOf(this.mediaUri)));
    }

    /** Opens the current media again after a playback error. */
    public void openMedia(ProgressListener error) {
        // Needs a non-null player whenever mediaUri is set; the same URI is loaded again.
        this.playerView.setCustomErrorMessage(error.getMessage());
        if (this.mediaUri != null) {
            player.setMedia(this.mediaUri);
        }
    }

    /**
     * The picture-in-picture action: its tap broadcasts "media_control" with the control type,
     * which the registered receiver hands back to stopPlayback (2) or togglePlayPause (1).
     */
    public void showAction(int iconRes, int titleRes, int controlType, int requestCode) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        if (this.controlReceiver == null) {
            this.controlReceiver = new MultiReceiver(14, this);
            android.content.IntentFilter filter = new android.content.IntentFilter("media_control");
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the receiver is marked not exported, so only this app's broadcasts
                // reach it; the intent also names this package.
                registerReceiver(this.controlReceiver, filter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(this.controlReceiver, filter);
            }
        }
        Intent intent = new Intent("media_control").setPackage(getPackageName()).putExtra("control_type", controlType);
        // Pending intents that differ only in their extras match each other. The requestCode keeps
        // those with different control types apart, so each keeps its own control_type.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        String title = getString(titleRes);
        RemoteAction action = new RemoteAction(Icon.createWithResource(this, iconRes), title, title, pendingIntent);
        // Each call replaces the whole action list with this single action.
        setPictureInPictureParams(new PictureInPictureParams.Builder().setActions(Collections.singletonList(action)).build());
    }

    public void stopPlayback() {
        if (player != null) {
            player.pause();
        }
    }

    public void togglePlayPause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }
}
