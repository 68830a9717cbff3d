/*
 * Passes tracks, factory, observer, progress callback and output bits straight to SampleReader and
 * adds no state.
 */
package app.muxer;

import app.bitmask.BitmaskPair;

import java.util.List;

public final class MuxerSession extends SampleReader {
  public MuxerSession(List tracks, TrackFactory factory, LifecycleEventSink observer,
      ProgressCallback progress,
      BitmaskPair outBits) {
    super(tracks, factory, observer, progress, outBits);
  }
}
