/*
 * Static string helpers split and rebuild paths on the platform separator, and a few File helpers
 * build on them to pick free names. getFileName keeps what follows the last separator.
 * getExtension, getExtensionName, getBaseName and hasExtension work only on that last segment, and
 * treat a dot at index 0 as part of the name. createUniqueSibling chains getParent, getBaseName,
 * appendExtension and createUniqueFile to name a new file beside a source file.
 */
package app.media.files;

import app.logging.BrowserUtils;

import app.stream.StreamResolver;

import app.text.StringUtils;

import com.google.android.gms.internal.ads.kd1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FilePaths {
  public static final String TAG = "FilePaths";
  public static final String SEPARATOR;
  public static final String DOT;

  static {
    String separator;
    // SEPARATOR falls back to "/" when StringUtils.hasText rejects the file.separator property;
    // every split and join in this class uses it.
    if (StringUtils.hasText(separator = System.getProperty("file.separator"))) {
      SEPARATOR = separator;
    } else {
      SEPARATOR = "/";
    }

    DOT = Character.toString('.');
  }

  /**
   * Joins name and extension with one dot, so "clip" and "mp4" give "clip.mp4". An extension that
   * already starts with DOT goes to kd1.k with no second dot added, and an extension rejected by
   * StringUtils.hasText leaves name unchanged.
   */
  public static String appendExtension(String name, String extension) {
    if (StringUtils.hasText(extension)) {
      if (extension.startsWith(DOT)) {
        name = kd1.k(name, extension);
      } else {
        name = name + "." + extension;
      }
    }

    return name;
  }

  /**
   * Adds SEPARATOR only when it is absent, so "/a" and "/a/" both become "/a/".
   */
  public static String ensureTrailingSeparator(String path) {
    String separator = SEPARATOR;
    if (!path.endsWith(separator)) {
      path = kd1.k(path, separator);
    }

    return path;
  }

  /**
   * Gives the extension without its dot: "/d/a.tar.gz" gives "gz", and a name with no extension
   * gives an empty string.
   */
  public static String getExtensionName(String path) {
    String extension = getExtension(path);
    int length = extension.length();
    if (length > 0) {
      path = extension.substring(DOT.length());
    } else {
      path = "";
    }

    return path;
  }

  public static boolean hasExtension(String path) {
    // 46 is the char code of '.', and the index must be above 0, so ".hidden" counts as having no
    // extension.
    return getFileName(path).lastIndexOf(46) > 0;
  }

  /**
   * Returns the extension with its leading dot, taken from the last segment only, so a dot in a
   * directory such as "/v1.0/readme" is ignored and the result is an empty string.
   */
  public static String getExtension(String path) {
    String fileName = getFileName(path);
    int dotIndex = fileName.lastIndexOf(46);
    if (dotIndex > 0) {
      path = fileName.substring(dotIndex);
    } else {
      path = "";
    }

    return path;
  }

  public static List listFiles(String directory) {
    // File.listFiles returns null for a missing or unreadable directory. That case becomes an
    // empty mutable list, while a real listing comes back as the fixed-size list from
    // Arrays.asList.
    File[] files = new File(directory).listFiles();
    return files == null ? new ArrayList<>() : Arrays.asList(files);
  }

  /**
   * Keeps the text after the last SEPARATOR. A path ending in the separator gives an empty string,
   * and a path without one is returned whole.
   */
  public static String getFileName(String path) {
    int separatorIndex;
    if ((separatorIndex = path.lastIndexOf(SEPARATOR)) != -1) {
      path = path.substring(SEPARATOR.length() + separatorIndex);
    }

    return path;
  }

  /**
   * Strips only the last extension: "/d/a.tar.gz" gives "a.tar", while ".hidden" stays whole.
   */
  public static String getBaseName(String path) {
    path = getFileName(path);
    int dotIndex = path.lastIndexOf(46);
    if (dotIndex > 0) {
      path = path.substring(0, dotIndex);
    }

    return path;
  }

  /**
   * A trailing separator is skipped before the search, so "/a/b/" and "/a/b" both give "/a". When
   * the previous separator is at index 0 or absent, as in "/a" or "a", the result is SEPARATOR
   * itself.
   */
  public static String getParent(String path) {
    String separator = SEPARATOR;
    int index;
    done:
    {
      notFound:
      {
        if (path.endsWith(separator)) {
          index = path.length() - separator.length();
        } else {
          index = path.length();
        }

        if ((index = path.lastIndexOf(SEPARATOR, index - 1)) <= 0) {
          break notFound;
        }

        path = path.substring(0, index);
        break done;
      }

      path = separator;
    }

    return path;
  }

  /**
   * Both paths are made absolute and given a trailing separator, so "/x/yz" is not taken to lie
   * inside "/x/y". For example, "/x/y/z" against "/x" gives "y/z", the base itself gives an empty
   * string, and a file outside the base gives null.
   */
  public static String relativePath(File file, File base) {
    String filePath = ensureTrailingSeparator(file.getAbsoluteFile().getPath());
    base = base.getAbsoluteFile();
    String basePath = ensureTrailingSeparator(base.getPath());
    if (filePath.startsWith(basePath)) {
      filePath = filePath.substring(basePath.length());
      return stripTrailingSeparator(filePath);
    }
    basePath = null;
    return basePath;
  }

  /**
   * Only checks whether a file exists and returns a File without creating it. If "clip.mp4" is
   * taken it tries "clip_1.mp4" up to "clip_1024.mp4", keeping the dotted extension, and throws
   * IOException once all 1024 names are taken.
   */
  public static File createUniqueFile(String parent, String fileName) throws IOException {
    File file = new File(parent, fileName);
    if (!file.exists()) {
      return file;
    } else {
      String baseName = getBaseName(fileName);
      String extension = hasExtension(fileName) ? getExtension(fileName) : "";

      for (int sequenceNumber = 1; sequenceNumber <= 1024; ++sequenceNumber) {
        String fileNameBaseOnSequence = String.format("%s_%d%s", baseName, sequenceNumber, extension);
        File result = new File(parent, fileNameBaseOnSequence);
        if (!result.exists()) {
          return result;
        }
      }

      throw new IOException("Unable to create unique filename for: " + new File(parent, fileName));
    }
  }

  /**
   * sourceExtension replaces the extension of the source file: "/d/video.mkv" with "_audio" and
   * "m4a" gives a free name built from "/d" and "video_audio.m4a".
   */
  public static File createUniqueSibling(String sourcePath, String defaultNameSuffix, String sourceExtension)
          throws IOException {
    String directory = getParent(sourcePath);
    String baseName = getBaseName(sourcePath);
    String shareName = baseName + defaultNameSuffix;
    String newName = appendExtension(shareName, sourceExtension);
    return createUniqueFile(directory, newName);
  }

  /**
   * When no unique name is found it falls back to the plain parent/child File, so the caller may
   * get a path that already exists.
   */
  public static File createUniqueFileSafe(String parent, String child) {
    try {
      return createUniqueFile(parent, child);
    } catch (IOException exception) {
      BrowserUtils.logThrowable(exception);
      exception.getMessage();
      StreamResolver.buildUrl("d");
      return new File(parent, child);
    }
  }

  /**
   * Only ts and m4s segments can be joined byte for byte; any other file is excluded from that.
   */
  public static boolean isExcluded(String path) {
    return !FileTypes.isSegmentExtension(getExtensionName(path));
  }

  /**
   * A lone separator such as "/" is kept, so a root path never becomes empty.
   */
  public static String stripTrailingSeparator(String input) {
    String separator = SEPARATOR;
    if (input.endsWith(separator) && input.length() > separator.length()) {
      input = input.substring(0, input.length() - separator.length());
    }
    return input;
  }
}
