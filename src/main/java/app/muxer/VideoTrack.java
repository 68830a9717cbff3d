/*
 * Video kind of Track: getType returns 0 for the AVC, H.263, MPEG-4 and (API 24+) HEVC MIME types,
 * 1 for VP8 or VP9, and 0 for anything else.
 */
package app.muxer;

import android.media.MediaFormat;

import app.media.files.FilePaths;

import java.io.File;

public final class VideoTrack extends Track {
  @Override
  public final int getType() {
    if (MimeTypes.isMp4Video((MediaFormat) format)) {
      return 0;
    } else {
      return MimeTypes.isWebmVideo((MediaFormat) format) ? 1 : 0;
    }
  }

  @Override
  public final String getOutputPath(String path) {
    // Replaces the extension according to the MIME type. "/d/clip.ts" gives "/d/clip.mp4" for AVC
    // and "/d/clip.webm" for VP8, and any other type returns path unchanged. HEVC and VP9 count
    // only on API 24 and up.
    String outputPath = new File(FilePaths.getParent(path), FilePaths.getBaseName(path)).getAbsolutePath();
    if (MimeTypes.isMp4Video((MediaFormat) format)) {
      return FilePaths.appendExtension(outputPath, "mp4");
    } else {
      return MimeTypes.isWebmVideo((MediaFormat) format) ? FilePaths.appendExtension(outputPath, "webm") : path;
    }
  }

  public VideoTrack(int conversionType, MediaFormat source) {
    super(conversionType, source);
  }
}
