/*
 * Immutable, serializable description of one media track: a kind id, codec, mime type, language
 * and numeric properties. The constructor lower-cases the language and stores null for a missing
 * language or for "und". equals and hashCode cover all nine fields. isAudio and isVideo test id
 * for 1 and 2, and isEnabled accepts either.
 */
package app.model3;

import java.io.Serializable;
import java.util.Arrays;

public final class Track implements Serializable {

  /**
   * Kind code rather than a unique identifier: 1 means audio, 2 means video, and any other value
   * makes isEnabled false.
   */
  public final int id;
  public final String codec;
  public final String mimeType;
  public final String language;
  public final int width;
  public final int height;
  public final int channels;
  public final int sampleRate;
  public final int bitrate;


  public Track(
      int id,
      String codec,
      String mimeType,
      String language,
      int width,
      int height,
      int channels,
      int sampleRate,
      int bitrate) {
    this.id = id;
    this.codec = codec;
    this.mimeType = mimeType;
    // Lower-casing first means "UND" also becomes null, while "EN" is kept as "en".
    if (language != null) {
      language = language.toLowerCase();
    }
    this.language =
        language == null || language.equals("und")
            ? null
            : language; /* und = undefined, not used */
    this.width = width;
    this.height = height;
    this.channels = channels;
    this.sampleRate = sampleRate;
    this.bitrate = bitrate;
  }


  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || obj.getClass() != Track.class) {
      return false;
    }

    Track track = (Track) obj;

    return text.StringUtils.areEqual(id, track.id)
        && text.StringUtils.areEqual(codec, track.codec)
        && text.StringUtils.areEqual(mimeType, track.mimeType)
        && text.StringUtils.areEqual(language, track.language)
        && text.StringUtils.areEqual(width, track.width)
        && text.StringUtils.areEqual(height, track.height)
        && text.StringUtils.areEqual(channels, track.channels)
        && text.StringUtils.areEqual(sampleRate, track.sampleRate)
        && text.StringUtils.areEqual(bitrate, track.bitrate);
  }


  @Override
  public final int hashCode() {
    // Hashes the same nine fields that equals compares, so equal tracks always hash alike.
    return Arrays.hashCode(
        new Object[] {id, codec, mimeType, language, width, height, channels, sampleRate, bitrate});
  }


  /** A track is usable for download when it is video or audio. */
  public final boolean isEnabled() {
    return isVideo() || isAudio();
  }

  /**
   * -1 marks an unknown height; any other value, including 0, counts as present.
   */
  public final boolean hasHeight() {
    return height != -1;
  }


  public final boolean isAudio() {
    return id == 1;
  }


  public final boolean isVideo() {
    return id == 2;
  }


  @Override
  public final String toString() {
    return convert.ConvertUtils.appendAndBuild(new StringBuilder()
            .append("{ ")
            .append(id)
            .append(", ")
            .append(codec)
            .append(", ")
            .append(mimeType)
            .append(", ")
            .append(language)
            .append(", ")
            .append(width)
            .append(", ")
            .append(height)
            .append(", ")
            .append(channels)
            .append(", "),
        bitrate,
        " }");
  }

}
