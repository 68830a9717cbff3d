/*
 * Feeds audio events into a shared ProgressTracker by writing one of its two position fields and
 * then asking it to report.
 */
package progress;

import app.muxer.ProgressCallback;
import app.muxer.ProgressTracker;

/**
 * Audio side of the mux progress: the time of the last audio sample when durations are known,
 * otherwise the number of audio inputs read.
 */
public final class AudioProgressTracker implements ProgressCallback {
    public final ProgressTracker tracker;

    public AudioProgressTracker(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onProgress(long timeUs) {
        // With both tracks known, progress is time based: the latest audio timestamp replaces
        // firstPosition, and finish events are ignored.
        if (this.tracker.hasBothTracks()) {
            this.tracker.firstPosition = timeUs;
            this.tracker.reportProgress();
        }
    }

    @Override
    public void onFinished() {
        // Without both tracks progress is counted instead: each finished input adds one to
        // secondPosition, so three inputs read give 3.
        if (!this.tracker.hasBothTracks()) {
            this.tracker.secondPosition++;
            this.tracker.reportProgress();
        }
    }
}
