/*
 * Probes the first video input and the first audio input once, during construction, and records
 * which could be opened and which tracks were found. Each path is opened with a MediaExtractor,
 * its tracks are listed through AdManager, and the extractor is released. isValid then reports
 * whether every path that was given could be opened.
 */
package app.muxer;

import android.media.MediaExtractor;

import media.MuxerInput;

import app.media5.AdManager;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class TrackSources {
  public final String audioPath;
  public final List audioTracks;
  public final boolean hasAudio;
  public final boolean hasVideo;
  public final String videoPath;
  public final List videoTracks;

  public TrackSources(List videoInputs, List audioInputs) {
    // Only the first element of each list is used. An empty list leaves the path null, the flag
    // false and the track list null.
    this.audioPath = audioInputs.size() > 0 ? ((MuxerInput) audioInputs.get(0)).path : null;
    this.videoPath = videoInputs.size() > 0 ? ((MuxerInput) videoInputs.get(0)).path : null;

    boolean audioFound = false;
    List audioList = null;
    if (this.audioPath != null) {
      // the extractor is only released once its data source has been set
      MediaExtractor extractor = null;
      try {
        MediaExtractor created = new MediaExtractor();
        created.setDataSource(this.audioPath);
        extractor = created;
        audioFound = true;
        audioList = AdManager.getAudioTracks(extractor);
      } catch (IOException e) {
        audioFound = false;
        audioList = Collections.emptyList();
      } finally {
        if (extractor != null) {
          AdManager.releaseExtractor(extractor);
        }
      }
    }
    this.hasAudio = audioFound;
    this.audioTracks = audioList;

    boolean videoFound = false;
    List videoList = null;
    if (this.videoPath != null) {
      MediaExtractor extractor = null;
      try {
        MediaExtractor created = new MediaExtractor();
        created.setDataSource(this.videoPath);
        extractor = created;
        videoFound = true;
        videoList = AdManager.getVideoTracks(extractor);
      } catch (IOException e) {
        videoFound = false;
        videoList = Collections.emptyList();
      } finally {
        if (extractor != null) {
          AdManager.releaseExtractor(extractor);
        }
      }
    }
    this.hasVideo = videoFound;
    this.videoTracks = videoList;
  }

  /**
   * A side is ready when it had no path or its extractor opened. An audio path given but
   * unreadable gives false, and two empty input lists give true.
   */
  public final boolean isValid() {
    boolean audioReady;
    audio:
    {
      if (this.audioPath != null) {
        if (!this.hasAudio) {
          audioReady = false;
          break audio;
        }
      }

      audioReady = true;
    }

    boolean videoReady;
    video:
    {
      if (this.videoPath != null) {
        if (!this.hasVideo) {
          videoReady = false;
          break video;
        }
      }

      videoReady = true;
    }

    return audioReady && videoReady;
  }
}
