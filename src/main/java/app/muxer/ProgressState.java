/*
 * Mutable progress shared by the ByteCounters of one muxing job: the video and audio read counts
 * and their totals, the written count and its total, and the stage latch.
 */
package app.muxer;

import app.logging.BrowserUtils;
import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

public final class ProgressState {
    public long audioReadTotal;
    public long writeTotal;
    public long videoReadTotal;
    public VideoAudioMuxer$MuxerListener callback;
    public int stage;
    public long audioRead;
    public long written;
    public long videoRead;

    public final void reportProgress() {
        // Merges video and audio reads into one pair and halves its first value, so this stage
        // stays in the lower half.
        int[] progressPair = BrowserUtils.toProgressPair(this.videoRead + this.audioRead, this.videoReadTotal + this.audioReadTotal);
        this.callback.onProgressUpdate((int) (((float) progressPair[0]) * 0.5f), progressPair[1]);
    }
}
