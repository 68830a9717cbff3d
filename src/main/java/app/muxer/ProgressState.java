package app.muxer;

import app.logging.BrowserUtils;
import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

public final class ProgressState {
    public long audioDelta;
    public long audioDone;
    public long audioProgress;
    public VideoAudioMuxer$MuxerListener callback;
    public int stage;
    public long videoDelta;
    public long videoDone;
    public long videoProgress;

    /**
     * Adds together both inputs' read counts over their totals, then halves the result so reading
     * fills only the first half of the bar.
     */
    public final void reportProgress() {
        int[] progressPair = BrowserUtils.toProgressPair(this.videoProgress + this.videoDelta, this.audioProgress + this.audioDelta);
        this.callback.onProgressUpdate((int) (((float) progressPair[0]) * 0.5f), progressPair[1]);
    }
}
