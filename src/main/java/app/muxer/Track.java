/*
 * Base for AudioTrack and VideoTrack. It keeps a source track index, an output index and a format
 * object, and leaves getType and getOutputPath to subclasses, which cast format to MediaFormat.
 */
package app.muxer;

import android.media.MediaFormat;

import app.parser.TokenType;

public abstract class Track {
  /**
   * -1 until a caller assigns an output track; reset also returns it to -1, together with
   * trackIndex.
   */
  public int outputIndex;
  public int trackIndex;
  public Object format;

  /**
   * Empties the builder in place; null is ignored.
   */
  public static void clearBuilder(StringBuilder builder) {
    if (builder != null) {
      builder.delete(0, builder.length());
    }

  }

  public final boolean isComment() {
    return format == TokenType.Comment;
  }

  public final boolean isDoctype() {
    return format == TokenType.Doctype;
  }

  public final boolean isEof() {
    return format == TokenType.EOF;
  }

  public final boolean isEndTag() {
    return format == TokenType.EndTag;
  }

  public final boolean isStartTag() {
    return format == TokenType.StartTag;
  }

  public Track(int trackIndex, MediaFormat format) {
    this.trackIndex = trackIndex;
    this.outputIndex = -1;
    this.format = format;
  }

  public void reset() {
    this.trackIndex = -1;
    this.outputIndex = -1;
  }

  public Track() {
    this.outputIndex = -1;
  }

  public abstract int getType();

  public abstract String getOutputPath(String path);
}
