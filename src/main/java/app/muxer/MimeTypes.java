/*
 * Groups MediaFormat MIME strings into fixed lists and tests the "mime" entry of a format against
 * them. The static block builds each list by copying an array of constants and wrapping it with
 * Collections.unmodifiableList, so an add throws UnsupportedOperationException. Every test returns
 * false when the format has no MIME string. The two video tests accept HEVC and VP9 only on API
 * level 24 and up.
 */
package app.muxer;

import android.media.MediaFormat;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MimeTypes {
  /**
   * Holds the H.263, MPEG-4 and AVC video MIME types. isMp4Video reads this list, while isAac
   * reads MP4_AUDIO_MIMES.
   */
  public static final List AAC_MIMES;

  public static final List HEVC_MIMES;
  public static final List MP4_AUDIO_MIMES;

  public static final List VORBIS_MIMES;
  public static final List VP8_MIMES;

  public static final List VP9_MIMES;


  static {
    Object[] mimeValues =
        new Object[] {MediaFormat.MIMETYPE_VIDEO_H263, MediaFormat.MIMETYPE_VIDEO_MPEG4, MediaFormat.MIMETYPE_VIDEO_AVC};
    Object[] mimes = mimeValues;
    ArrayList list = new ArrayList(mimes.length);
    int count = mimes.length;

    int i;
    for (i = 0; i < count; ++i) {
      list.add((String) mimes[i]);
    }

    AAC_MIMES = Collections.unmodifiableList(list);
    mimeValues = new Object[]{MediaFormat.MIMETYPE_VIDEO_HEVC};
    mimes = mimeValues;
    list = new ArrayList(mimes.length);
    count = mimes.length;

    for (i = 0; i < count; ++i) {
      list.add((String) mimes[i]);
    }

    HEVC_MIMES = Collections.unmodifiableList(list);
    mimeValues = new Object[]{MediaFormat.MIMETYPE_VIDEO_VP8};
    mimes = mimeValues;
    list = new ArrayList(mimes.length);
    count = mimes.length;

    for (i = 0; i < count; ++i) {
      list.add((String) mimes[i]);
    }

    VP8_MIMES = Collections.unmodifiableList(list);
    mimeValues = new Object[]{MediaFormat.MIMETYPE_VIDEO_VP9};
    mimes = mimeValues;
    list = new ArrayList(mimes.length);
    count = mimes.length;

    for (i = 0; i < count; ++i) {
      list.add((String) mimes[i]);
    }

    VP9_MIMES = Collections.unmodifiableList(list);
    // AAC, AMR-NB and AMR-WB all count for isAac, so AudioTrack also gives AMR tracks an .m4a
    // name.
    mimeValues =
        new Object[]{MediaFormat.MIMETYPE_AUDIO_AAC, MediaFormat.MIMETYPE_AUDIO_AMR_NB, MediaFormat.MIMETYPE_AUDIO_AMR_WB};
    mimes = mimeValues;
    list = new ArrayList(mimes.length);
    count = mimes.length;

    for (i = 0; i < count; ++i) {
      list.add((String) mimes[i]);
    }

    MP4_AUDIO_MIMES = Collections.unmodifiableList(list);
    mimes = new Object[]{MediaFormat.MIMETYPE_AUDIO_VORBIS};
    list = new ArrayList(mimes.length);
    count = mimes.length;

    for (i = 0; i < count; ++i) {
      list.add((String) mimes[i]);
    }

    VORBIS_MIMES = Collections.unmodifiableList(list);
  }

  /**
   * True for AAC and both AMR MIME types; a format without a "mime" string gives false.
   */
  public static boolean isAac(MediaFormat format) {
    String mime = format.getString("mime");
    if (mime != null) {
      return MP4_AUDIO_MIMES.contains(mime);
    } else {
      return false;
    }
  }

  /**
   * AVC, H.263 and MPEG-4 video pass on every API level. HEVC passes only when SDK_INT is 24 or
   * higher, so an HEVC format gives false on API 23.
   */
  public static boolean isMp4Video(MediaFormat format) {
    String mime = format.getString("mime");
    if (mime == null) {
      return false;
    } else if (AAC_MIMES.contains(mime)) {
      return true;
    } else if (Build.VERSION.SDK_INT >= 24) {
      return HEVC_MIMES.contains(mime);
    } else {
      return false;
    }
  }

  public static boolean isVorbis(MediaFormat format) {
    String mime = format.getString("mime");
    if (mime != null) {
      return VORBIS_MIMES.contains(mime);
    } else {
      return false;
    }
  }

  /**
   * VP8 passes on every API level and VP9 only from API 24; a missing MIME type gives false.
   */
  public static boolean isWebmVideo(MediaFormat format) {
    String mime = format.getString("mime");
    if (mime == null) {
      return false;
    } else if (VP8_MIMES.contains(mime)) {
      return true;
    } else if (Build.VERSION.SDK_INT >= 24) {
      return VP9_MIMES.contains(mime);
    } else {
      return false;
    }
  }
}
