/*
 * Audio kind of Track that reads the MIME type of its MediaFormat to pick a type code and an
 * output file name. getType and getOutputPath make the same checks in the same order: the MP4
 * audio MIME types first, then Vorbis.
 */
package app.muxer;

import android.media.MediaFormat;

import app.media.files.FilePaths;

import java.io.File;

public final class AudioTrack extends Track {
  @Override
  public final int getType() {
    // Returns 0 for AAC, AMR-NB and AMR-WB, 1 for Vorbis, and also 0 for any other MIME type.
    if (MimeTypes.isAac((MediaFormat) format)) {
      return 0;
    } else {
      return MimeTypes.isVorbis((MediaFormat) format) ? 1 : 0;
    }
  }

  @Override
  public final String getOutputPath(String path) {
    // getParent returns SEPARATOR for a bare name, so "song.webm" becomes "/song" here.
    // "/d/song.webm" gives "/d/song.m4a" for AAC and "/d/song.weba" for Vorbis, and any other MIME
    // type returns path unchanged.
    String outputPath = new File(FilePaths.getParent(path), FilePaths.getBaseName(path)).getAbsolutePath();
    if (MimeTypes.isAac((MediaFormat) format)) {
      return FilePaths.appendExtension(outputPath, "m4a");
    } else {
      return MimeTypes.isVorbis((MediaFormat) format) ? FilePaths.appendExtension(outputPath, "weba") : path;
    }
  }

  public AudioTrack(int conversionType, MediaFormat mediaFormat) {
    super(conversionType, mediaFormat);
  }
}
