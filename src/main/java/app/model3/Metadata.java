/*
 * Pairs a track with a list of media segments. getTitle returns the first non-empty text from
 * three sources: the track's codec, then its mime type after MimeTypeResolver, then the path of
 * the first segment's URL. equals compares both fields, while hashCode uses only the track.
 */
package app.model3;

import app.media.files.FilePaths;

import app.logging.BrowserUtils;

import app.download.util.DownloadUtils;

import java.util.Arrays;
import java.util.List;

import app.media.track.MimeTypeResolver;

public final class Metadata {

  public Track track;
  public List tracks;


  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || obj.getClass() != Metadata.class) {
      return false;
    }

    Metadata metadata = (Metadata) obj;

    return text.StringUtils.areEqual(track, metadata.track) && text.StringUtils.areEqual(tracks, metadata.tracks);
  }


  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {track});
  }


  public final String getTitle() {

    // Needs a non-null track; an empty or null codec skips straight to the mime-type fallback.
    String title = track.codec;

    if (text.StringUtils.isNotEmpty(title)) {
      title = DownloadUtils.getExtensionForMimeType(title);
    } else {
      title = null;
    }

    if (text.StringUtils.isEmpty(title)) {
      final String mimeType = track.mimeType;
      if (text.StringUtils.isNotEmpty(mimeType)) {
        final String resolved = MimeTypeResolver.resolve(mimeType);
        if (text.StringUtils.isNotEmpty(resolved)) {
          title = DownloadUtils.getExtensionForMimeType(resolved);
        }
      }
    }

    // Turns a null result into the empty string, so title.isEmpty below cannot throw.
    if (!text.StringUtils.isNotEmpty(title)) {
      title = "";
    }

    if (title.isEmpty()) {
      // Reached only when both track sources gave nothing; tracks must then be non-null, and an
      // empty list leaves the result empty.
      List tracks = this.tracks;
      if (tracks.size() > 0) {
        String url = ((MediaSegment) tracks.get(0)).url;
        title = FilePaths.getExtensionName(BrowserUtils.getUrlPath(url));
        if (title.length() != 0) {
          // Cuts the extension down with the text.StringUtils index helpers, starting at 0 and
          // ending after start + 1.
          final int start = text.StringUtils.skipWhitespace(0, title);
          title = title.substring(start, text.StringUtils.endIndex(start + 1, title));
        } else {
          title = "";
        }
      }
    }
    
    return title;
  }
}
