/*
 * Builds a full-size video surface with an overlay controller and keeps a seek bar in step with
 * the VideoView. A tap runs showController, which shows the title and seek bar, re-arms the
 * delayed hideRunnable and calls updateProgress. updateProgress then re-posts itself every second
 * while the video plays and the bar is visible. Dragging the bar seeks the video and holds the
 * controller open until the drag ends. The arrow-key step is either a fixed time or the media
 * length divided by a count.
 */
package valnonix.apps.libcommon.mediaplayer.activity.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.b_2;

/**
 * The video surface with its controller: the title at the top, a seek bar at the bottom, and a
 * message in the middle (volume level, errors). Tapping shows the controller, which hides again
 * after the show timeout.
 */
public final class CustomPlayerView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    /** Default time the controller stays visible, in milliseconds. */
    public static final int D0 = 3500;

    public final VideoView videoView;
    public final TextView titleView;
    public final TextView messageView;
    public final SeekBar seekBar;
    /** Clears the message and hides the controller. */
    public final Runnable hideRunnable = new b_2(21, this);
    public final Runnable progressRunnable = this::updateProgress;
    public int volumeUpRepeatCount;
    /** When the shown message was set, or -1 when none is shown. */
    public long r0 = -1L;
    public int controllerShowTimeoutMs = D0;
    /**
     * Used only while keyTimeIncrementMs is not positive: with 20, a 90000 ms video moves 4500 ms
     * per key press.
     */
    public int keyCountIncrement = 20;
    /**
     * Any value of 0 or less means the step comes from keyCountIncrement instead.
     */
    public long keyTimeIncrementMs = -1L;

    public CustomPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        this.videoView = new VideoView(context);
        // Children are added back to front, so the video is drawn under the title, message and
        // seek bar added after it.
        addView(this.videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.titleView = new TextView(context);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setBackgroundColor(0x99000000);
        this.titleView.setPadding(24, 24, 24, 24);
        addView(this.titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        this.messageView = new TextView(context);
        this.messageView.setTextColor(Color.WHITE);
        this.messageView.setTextSize(24f);
        this.messageView.setVisibility(GONE);
        addView(this.messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.seekBar = new SeekBar(context);
        this.seekBar.setOnSeekBarChangeListener(this);
        addView(this.seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Makes the whole surface clickable, so a tap that no child takes shows the controller.
        setOnClickListener(view -> showController());
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public void setCustomErrorMessage(CharSequence message) {
        this.messageView.setText(message);
        // A null message both hides the view and resets r0 to -1; any other message stamps r0 with
        // the current wall-clock time.
        this.messageView.setVisibility(message == null ? GONE : VISIBLE);
        this.r0 = message == null ? -1L : System.currentTimeMillis();
    }

    /** Message in the accent colour while the volume is boosted above the system maximum. */
    public void setHighlight(boolean highlight) {
        this.messageView.setTextColor(highlight ? Color.YELLOW : Color.WHITE);
    }

    public void setIconVolume(boolean soundOn) {
        this.messageView.setCompoundDrawablesWithIntrinsicBounds(soundOn
                ? android.R.drawable.ic_lock_silent_mode_off : android.R.drawable.ic_lock_silent_mode, 0, 0, 0);
    }

    /** A negative timeout keeps the controller shown until it is hidden. */
    public void setControllerShowTimeoutMs(int timeoutMs) {
        this.controllerShowTimeoutMs = timeoutMs;
    }

    public void showController() {
        this.titleView.setVisibility(VISIBLE);
        this.seekBar.setVisibility(VISIBLE);
        // Cancelling first makes repeated taps restart the countdown instead of stacking hide
        // posts. A timeout of 0 or less posts nothing, so the controller stays up.
        removeCallbacks(this.hideRunnable);
        if (this.controllerShowTimeoutMs > 0) {
            postDelayed(this.hideRunnable, this.controllerShowTimeoutMs);
        }
        updateProgress();
    }

    /** Hides the controller. */
    public void q() {
        this.titleView.setVisibility(GONE);
        // With the seek bar gone, the next progress tick does not re-post itself, so polling stops
        // until the controller is shown again.
        this.seekBar.setVisibility(GONE);
    }

    public void clearState() {
        setCustomErrorMessage(null);
        this.seekBar.setProgress(0);
    }

    /** Arrow keys move the seek bar by 1/count of the media. */
    public void setKeyCountIncrement(int count) {
        this.keyCountIncrement = count;
        // Switching back to count mode has to clear the time step, because a positive
        // keyTimeIncrementMs wins in updateProgress.
        this.keyTimeIncrementMs = -1L;
        updateProgress();
    }

    /** Arrow keys move the seek bar by this many milliseconds. */
    public void setKeyTimeIncrement(long timeMs) {
        this.keyTimeIncrementMs = timeMs;
        updateProgress();
    }

    public void updateProgress() {
        // Drops any pending tick first, so at most one progress callback is queued however often
        // this runs.
        removeCallbacks(this.progressRunnable);
        int duration = this.videoView.getDuration();
        // With no positive duration, nothing is set and no tick is scheduled until a later call.
        if (duration <= 0) {
            return;
        }
        this.seekBar.setMax(duration);
        // Example: with no time step, a 10 ms clip gives 10 / 20 = 0, which Math.max lifts to 1 so
        // the keys still move the bar.
        this.seekBar.setKeyProgressIncrement(this.keyTimeIncrementMs > 0
                ? (int) this.keyTimeIncrementMs : Math.max(1, duration / this.keyCountIncrement));
        this.seekBar.setProgress(this.videoView.getCurrentPosition());
        // A paused video or a hidden controller ends the once-a-second loop.
        if (this.videoView.isPlaying() && this.seekBar.getVisibility() == VISIBLE) {
            postDelayed(this.progressRunnable, 1000);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. The setProgress in updateProgress reports fromUser false, so it
        // never seeks the video back.
        if (fromUser) {
            this.videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Keeps the controller from hiding in the middle of a drag.
        removeCallbacks(this.hideRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Shows the controller again, so the hide countdown restarts from the end of the drag.
        showController();
    }
}
