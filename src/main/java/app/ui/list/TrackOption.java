/*
 * Pairs a track index and display label with the group info taken from Tracks by groupIndex at
 * construction.
 */
package app.ui.list;

import app.media.track.TrackGroupInfo;
import app.media.track.Tracks;

public final class TrackOption {

  public final TrackGroupInfo group;
  public final int index;
  public final String label;

  public TrackOption(Tracks tracks, int groupIndex, int index, String label) {
    this.group = tracks.getGroups().get(groupIndex);
    this.index = index;
    this.label = label;
  }
}
