/*
 * Sums the done and position counters of one of two counter pairs and reports the sum against a
 * fixed total to a muxer listener. Callers update the public counters before they call
 * reportProgress.
 */
package app.muxer;

import app.callbacks.ListenerWrapper;

import app.logging.BrowserUtils;

import app.stream.StreamResolver;

import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

public final class ProgressTracker {
  public long firstDone;

  public final VideoAudioMuxer$MuxerListener listener;
  public long firstPosition;

  public long secondDone;
  public long secondPosition;
  public final long total;

  public ProgressTracker(long videoDuration, long audioDuration, long processedDuration, long totalDuration, VideoAudioMuxer$MuxerListener mLiistener) {

    // A pair starts at 0 when both of its durations are known and at -1 otherwise; -1 in the first
    // pair makes hasBothTracks false.
    this.firstDone = this.firstPosition = videoDuration != -1L && audioDuration != -1L ? 0L : -1L;
    this.secondDone = this.secondPosition = processedDuration != -1L && totalDuration != -1L ? 0L : -1L;

    // Durations 1000 and 800 give a total of 1800, and reports then use the first pair. If either
    // video duration is -1, the second pair's two durations are added instead.
    long total = this.hasBothTracks() ? videoDuration + audioDuration : processedDuration + totalDuration;

    this.total = total;
    // A null listener is replaced by a StreamResolver, so listener is never null and
    // reportProgress needs no null check.
    if (mLiistener != null) {
      mLiistener = new ListenerWrapper(19, mLiistener);
    } else {
      mLiistener = new StreamResolver(5);
    }

    this.listener = mLiistener;
  }

  public final boolean hasBothTracks() {
    boolean b = this.firstDone != -1L && this.firstPosition != -1L;
    return b;
  }

  public final void reportProgress() {
    int[] progress;
    if (this.hasBothTracks()) {
      // The chosen pair's sum and total go through BrowserUtils.toProgressPair, and its two ints
      // become the arguments to onProgressUpdate.
      progress = BrowserUtils.toProgressPair(this.firstDone + this.firstPosition, this.total);
    } else {
      progress = BrowserUtils.toProgressPair(this.secondDone + this.secondPosition, this.total);
    }

    int n = progress[0];
    int n1 = progress[1];

    VideoAudioMuxer$MuxerListener mListener = this.listener;
    mListener.onProgressUpdate(n, n1);
  }
}
