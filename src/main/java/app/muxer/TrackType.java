/*
 * Lists four track kinds: unknown, video, audio and subtitle.
 */
package app.muxer;

public enum TrackType {

  UNKNOWN,
  VIDEO,
  AUDIO,
  SUBTITLE
}
