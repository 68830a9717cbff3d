/*
 * Turns byte counts from the read and write wrappers into progress updates on a shared
 * ProgressState. Kind 1 adds to the video read count, any other non-zero kind adds to the audio
 * read count, and kind 0 adds to the written count. The stage field works as a latch: once writing
 * has begun, later read counts are ignored.
 */
package app.muxer;

import app.logging.BrowserUtils;

public final class ByteCounter implements CountingSink {

    public final int kind;

    public final ProgressState state;

    public ByteCounter(ProgressState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Each branch clamps its running count to the matching total, so repeated or oversized counts
     * never push it past that total.
     */
    public final void addBytes(long count) {
        switch (kind) {
            case 0:
                // Second stage reports the upper half of the overall progress
                ProgressState state = this.state;
                if (state.stage <= 1) {
                    state.stage = 1;
                    state.written = Math.min(state.written + count, state.writeTotal);
                    int[] progressPair = BrowserUtils.toProgressPair(state.written, state.writeTotal);
                    // The pair's first value is halved and then shifted by 500000, so a first
                    // value of 200000 is reported as 600000.
                    state.callback.onProgressUpdate((int) 500000.0f + (int) (progressPair[0] * 0.5f), progressPair[1]);
                }
                return;
            case 1:
                ProgressState state2 = this.state;
                if (state2.stage <= 0) {
                    state2.stage = 0;
                    state2.videoRead = Math.min(state2.videoRead + count, state2.videoReadTotal);
                    state2.reportProgress();
                }
                return;
            default:
                ProgressState state3 = this.state;
                if (state3.stage <= 0) {
                    state3.stage = 0;
                    state3.audioRead = Math.min(state3.audioRead + count, state3.audioReadTotal);
                    state3.reportProgress();
                }
        }
    }
}
