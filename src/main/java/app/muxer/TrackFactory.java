/*
 * Chooses behaviour by variant. 0 selects video tracks and a DownloadsFragment, and any other
 * value selects audio tracks and a HomeFragment.
 */
package app.muxer;

import android.media.MediaExtractor;

import app.core.MuxerFactory;
import app.files.DownloadsFragment;
import app.files.HomeFragment;
import app.media5.AdManager;
import app.media3.MediaFormatException;

import com.google.android.gms.internal.ads.m51;

public final class TrackFactory extends MuxerFactory {
  public final int variant;

  public TrackFactory(int variant) {
    // super(8) passes an int to MuxerFactory, while the other constructor passes a root directory;
    // variant drives both switches either way.
    super(8);
    this.variant = variant;
  }

  @Override
  public Track appendTrack(String name, MediaExtractor extractor) throws MediaFormatException {
    switch (this.variant) {
    case 0:
      // this.path, inherited from MuxerFactory, is cast to String and handed to AdManager with the
      // tracks listed from the extractor, and AdManager picks the Track.
      return AdManager.findVideoTrack((String) this.path, AdManager.getVideoTracks(extractor));
    default:
      return AdManager.findAudioTrack((String) this.path, AdManager.getAudioTracks(extractor));
    }
  }

  @Override
  public m51 onCreateView() {
    switch (this.variant) {
    case 0:
      return new DownloadsFragment();
    default:
      return new HomeFragment();
    }
  }

  public TrackFactory(String rootDirectory, int variant) {
    super(rootDirectory);
    this.variant = variant;
  }
}
