package app.ui.list;

import app.media.track.TrackGroupInfo;

/**
 * Immutable pairing of a track group with one track index inside it.
 */
public final class TrackIndexPair {

  public final TrackGroupInfo group;
  public final int index;
  /** group and index under the names the track picker's clicks read. */
  public final TrackGroupInfo groupInfo;
  public final int trackIndex;

  public TrackIndexPair(TrackGroupInfo group, int index) {
    this.group = group;
    this.index = index;
    this.groupInfo = group;
    this.trackIndex = index;
  }
}
