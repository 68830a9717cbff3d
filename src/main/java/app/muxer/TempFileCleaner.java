/*
 * Deletes every file in the temp directory that TempFileFilter(4) accepts, and finds that
 * directory by creating a new temp file. Any Exception is logged and swallowed, and a failed
 * delete is ignored.
 */
package app.muxer;

import app.logging.BrowserUtils;

import app.stream.StreamResolver;

import app.tasks.TempFileFilter;

import java.io.File;

public abstract class TempFileCleaner {
  public static final String TAG = MuxerContext.class.getSimpleName();

  public static void deleteTempFiles() {
    try {
      // a throwaway temp file reveals the temp directory to scan
      File tempDir = File.createTempFile("MediaDataBox", "dummy").getParentFile();

      File[] files;
      if (tempDir != null) {
        files = tempDir.listFiles(new TempFileFilter(4));
      } else {
        files = null;
      }

      // A null listing, from an unreadable directory or a temp file with no parent, ends the
      // method with nothing deleted.
      if (files == null) {
        return;
      }

      int n = files.length;

      for (int i = 0; i < n; ++i) {
        files[i].delete();
      }
    } catch (Exception e) {
      BrowserUtils.logThrowable(e);
      String tag = TAG;
      e.getMessage();
      StreamResolver.buildUrl(tag);
    }
  }
}
