package app.ui.list;

import app.media.track.TrackGroupInfo;

/**
 * Immutable pairing of a track group with one track index inside it.
 */
public final class TrackIndexPair {

  public final TrackGroupInfo group;
  public final int index;

  public TrackIndexPair(TrackGroupInfo group, int index) {
    this.group = group;
    this.index = index;
  }
}
