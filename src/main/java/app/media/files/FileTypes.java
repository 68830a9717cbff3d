/*
 * Classifies file extensions into FileType categories. A static block fills EXTENSIONS with
 * lowercase keys that have no dot, and every lookup lowercases its input first. fromExtension also
 * tries ARCHIVE_PATTERNS for names missing from the map and otherwise falls back to OTHER. isType
 * and isMediaFile read only the map, so they answer false for anything it lacks.
 * isSegmentExtension is a separate fixed test for two segment formats.
 */
package app.media.files;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public abstract class FileTypes {
  /**
   * Keys are lowercase and have no leading dot, so callers must pass "mp4" rather than ".mp4";
   * FilePaths.getExtensionName returns that form.
   */
  public static final ExtensionMap EXTENSIONS = new ExtensionMap();
  public static final List ARCHIVE_PATTERNS;

  static {
    // Categories come from this table alone. For example, m3u8 and mpd are VIDEO and vob is AUDIO,
    // so isMediaFile accepts all three.
    EXTENSIONS.put("bz2", FileType.ARCHIVE);
    EXTENSIONS.put("bzip2", FileType.ARCHIVE);
    EXTENSIONS.put("gz", FileType.ARCHIVE);
    EXTENSIONS.put("gzip", FileType.ARCHIVE);
    EXTENSIONS.put("tar", FileType.ARCHIVE);
    EXTENSIONS.put("tgz", FileType.ARCHIVE);
    EXTENSIONS.put("tbz2", FileType.ARCHIVE);
    EXTENSIONS.put("7z", FileType.ARCHIVE);
    EXTENSIONS.put("z", FileType.ARCHIVE);
    EXTENSIONS.put("zip", FileType.ARCHIVE);
    EXTENSIONS.put("sit", FileType.ARCHIVE);
    EXTENSIONS.put("ace", FileType.ARCHIVE);
    EXTENSIONS.put("iso", FileType.ARCHIVE);
    EXTENSIONS.put("cab", FileType.ARCHIVE);
    EXTENSIONS.put("jpg", FileType.IMAGE);
    EXTENSIONS.put("jpeg", FileType.IMAGE);
    EXTENSIONS.put("gif", FileType.IMAGE);
    EXTENSIONS.put("png", FileType.IMAGE);
    EXTENSIONS.put("svg", FileType.IMAGE);
    EXTENSIONS.put("webp", FileType.IMAGE);
    EXTENSIONS.put("psd", FileType.IMAGE);
    EXTENSIONS.put("pdd", FileType.IMAGE);
    EXTENSIONS.put("tif", FileType.IMAGE);
    EXTENSIONS.put("tiff", FileType.IMAGE);
    EXTENSIONS.put("bmp", FileType.IMAGE);
    EXTENSIONS.put("ai", FileType.IMAGE);
    EXTENSIONS.put("dib", FileType.IMAGE);
    EXTENSIONS.put("dwg", FileType.IMAGE);
    EXTENSIONS.put("ico", FileType.IMAGE);
    EXTENSIONS.put("3ga", FileType.AUDIO);
    EXTENSIONS.put("aa", FileType.AUDIO);
    EXTENSIONS.put("aa3", FileType.AUDIO);
    EXTENSIONS.put("aax", FileType.AUDIO);
    EXTENSIONS.put("ra", FileType.AUDIO);
    EXTENSIONS.put("ram", FileType.AUDIO);
    EXTENSIONS.put("rax", FileType.AUDIO);
    EXTENSIONS.put("aif", FileType.AUDIO);
    EXTENSIONS.put("aiff", FileType.AUDIO);
    EXTENSIONS.put("aifc", FileType.AUDIO);
    EXTENSIONS.put("mp2", FileType.AUDIO);
    EXTENSIONS.put("mp3", FileType.AUDIO);
    EXTENSIONS.put("mpa", FileType.AUDIO);
    EXTENSIONS.put("mpc", FileType.AUDIO);
    EXTENSIONS.put("mp_", FileType.AUDIO);
    EXTENSIONS.put("mpu", FileType.AUDIO);
    EXTENSIONS.put("m1a", FileType.AUDIO);
    EXTENSIONS.put("m2a", FileType.AUDIO);
    EXTENSIONS.put("m4a", FileType.AUDIO);
    EXTENSIONS.put("m4p", FileType.AUDIO);
    EXTENSIONS.put("m4r", FileType.AUDIO);
    EXTENSIONS.put("wav", FileType.AUDIO);
    EXTENSIONS.put("aac", FileType.AUDIO);
    EXTENSIONS.put("vob", FileType.AUDIO);
    EXTENSIONS.put("ogg", FileType.AUDIO);
    EXTENSIONS.put("weba", FileType.AUDIO);
    EXTENSIONS.put("dvf", FileType.AUDIO);
    EXTENSIONS.put("wma", FileType.AUDIO);
    EXTENSIONS.put("mid", FileType.AUDIO);
    EXTENSIONS.put("midi", FileType.AUDIO);
    EXTENSIONS.put("flac", FileType.AUDIO);
    EXTENSIONS.put("snd", FileType.AUDIO);
    EXTENSIONS.put("pcast", FileType.AUDIO);
    EXTENSIONS.put("caff", FileType.AUDIO);
    EXTENSIONS.put("3gp", FileType.VIDEO);
    EXTENSIONS.put("3gpp", FileType.VIDEO);
    EXTENSIONS.put("wmv", FileType.VIDEO);
    EXTENSIONS.put("avi", FileType.VIDEO);
    EXTENSIONS.put("mpg", FileType.VIDEO);
    EXTENSIONS.put("mpeg", FileType.VIDEO);
    EXTENSIONS.put("mp4", FileType.VIDEO);
    EXTENSIONS.put("m15", FileType.VIDEO);
    EXTENSIONS.put("m1v", FileType.VIDEO);
    EXTENSIONS.put("m21", FileType.VIDEO);
    EXTENSIONS.put("m2v", FileType.VIDEO);
    EXTENSIONS.put("m2t", FileType.VIDEO);
    EXTENSIONS.put("m2ts", FileType.VIDEO);
    EXTENSIONS.put("m2p", FileType.VIDEO);
    EXTENSIONS.put("m4v", FileType.VIDEO);
    EXTENSIONS.put("m4u", FileType.VIDEO);
    EXTENSIONS.put("m4e", FileType.VIDEO);
    EXTENSIONS.put("m4s", FileType.VIDEO);
    EXTENSIONS.put("mov", FileType.VIDEO);
    EXTENSIONS.put("mkv", FileType.VIDEO);
    EXTENSIONS.put("ts", FileType.VIDEO);
    EXTENSIONS.put("tp", FileType.VIDEO);
    EXTENSIONS.put("qt", FileType.VIDEO);
    EXTENSIONS.put("rm", FileType.VIDEO);
    EXTENSIONS.put("rmvb", FileType.VIDEO);
    EXTENSIONS.put("flv", FileType.VIDEO);
    EXTENSIONS.put("divx", FileType.VIDEO);
    EXTENSIONS.put("xvid", FileType.VIDEO);
    EXTENSIONS.put("vid", FileType.VIDEO);
    EXTENSIONS.put("webm", FileType.VIDEO);
    EXTENSIONS.put("m3u", FileType.VIDEO);
    EXTENSIONS.put("m3u8", FileType.VIDEO);
    EXTENSIONS.put("mpd", FileType.VIDEO);
    EXTENSIONS.put("dat", FileType.DOCUMENT);
    EXTENSIONS.put("pdf", FileType.DOCUMENT);
    EXTENSIONS.put("doc", FileType.DOCUMENT);
    EXTENSIONS.put("dot", FileType.DOCUMENT);
    EXTENSIONS.put("docx", FileType.DOCUMENT);
    EXTENSIONS.put("docm", FileType.DOCUMENT);
    EXTENSIONS.put("dotx", FileType.DOCUMENT);
    EXTENSIONS.put("xl", FileType.DOCUMENT);
    EXTENSIONS.put("xlc", FileType.DOCUMENT);
    EXTENSIONS.put("xls", FileType.DOCUMENT);
    EXTENSIONS.put("xlsx", FileType.DOCUMENT);
    EXTENSIONS.put("xlsm", FileType.DOCUMENT);
    EXTENSIONS.put("xlt", FileType.DOCUMENT);
    EXTENSIONS.put("xltx", FileType.DOCUMENT);
    EXTENSIONS.put("xltm", FileType.DOCUMENT);
    EXTENSIONS.put("ppt", FileType.DOCUMENT);
    EXTENSIONS.put("pptx", FileType.DOCUMENT);
    EXTENSIONS.put("pps", FileType.DOCUMENT);
    EXTENSIONS.put("ppsx", FileType.DOCUMENT);
    EXTENSIONS.put("txt", FileType.DOCUMENT);
    EXTENSIONS.put("rtf", FileType.DOCUMENT);
    EXTENSIONS.put("chm", FileType.DOCUMENT);
    EXTENSIONS.put("ps", FileType.DOCUMENT);
    EXTENSIONS.put("eps", FileType.DOCUMENT);
    EXTENSIONS.put("pub", FileType.DOCUMENT);
    EXTENSIONS.put("md", FileType.DOCUMENT);
    EXTENSIONS.put("wp", FileType.DOCUMENT);
    EXTENSIONS.put("csv", FileType.DOCUMENT);
    EXTENSIONS.put("pxl", FileType.DOCUMENT);
    EXTENSIONS.put("psw", FileType.DOCUMENT);
    EXTENSIONS.put("odt", FileType.DOCUMENT);
    EXTENSIONS.put("odm", FileType.DOCUMENT);
    EXTENSIONS.put("ott", FileType.DOCUMENT);
    EXTENSIONS.put("odp", FileType.DOCUMENT);
    EXTENSIONS.put("odf", FileType.DOCUMENT);
    EXTENSIONS.put("log", FileType.DOCUMENT);
    EXTENSIONS.put("conf", FileType.DOCUMENT);
    EXTENSIONS.put("app", FileType.APPLICATION);
    EXTENSIONS.put("apk", FileType.APPLICATION);
    EXTENSIONS.put("exe", FileType.APPLICATION);
    EXTENSIONS.put("msi", FileType.APPLICATION);
    EXTENSIONS.put("bat", FileType.APPLICATION);
    EXTENSIONS.put("sh", FileType.APPLICATION);
    EXTENSIONS.put("pkg", FileType.APPLICATION);
    EXTENSIONS.put("jar", FileType.APPLICATION);
    EXTENSIONS.put("swf", FileType.APPLICATION);
    EXTENSIONS.put("torrent", FileType.TORRENT);
    // r\d+ must match the whole lowercased extension, such as "r00" or "r15". fromExtension casts
    // every element of ARCHIVE_PATTERNS to Pattern.
    Object archivePattern = Pattern.compile("r\\d+");
    ArrayList patterns = new ArrayList(1);
    ARCHIVE_PATTERNS = ListUtils.listOf(archivePattern, patterns, archivePattern, patterns);
  }

  /**
   * A null extension throws NullPointerException from toLowerCase. The map is checked first, so
   * "ZIP" gives ARCHIVE. Next each pattern is tried, so "R01" gives ARCHIVE but "r01x" does not.
   * Anything else, including an empty string, gives OTHER, so the result is never null.
   */
  public static FileType fromExtension(String extension) {
    FileType type = (FileType) EXTENSIONS.get(extension.toLowerCase());
    if (type == null) {
      extension = extension.toLowerCase();

      for (Iterator iterator = ARCHIVE_PATTERNS.iterator(); iterator.hasNext(); ) {
        if (((Pattern) iterator.next()).matcher(extension).matches()) {
          return FileType.ARCHIVE;
        }
      }

      type = FileType.OTHER;
    }

    return type;
  }

  /**
   * True for any map entry of VIDEO or AUDIO. Unknown extensions are false because this test has
   * no pattern fallback.
   */
  public static boolean isMediaFile(String extension) {
    return isType(extension, FileType.VIDEO) || isType(extension, FileType.AUDIO);
  }

  /**
   * Case-insensitive and without the dot, so "TS" passes but ".ts" does not.
   */
  public static boolean isSegmentExtension(String extension) {
    return extension.equalsIgnoreCase("ts") || extension.equalsIgnoreCase("m4s");
  }

  /**
   * A missing key reads as null and gives false. With no pattern fallback, "r01" is not ARCHIVE
   * here even though fromExtension says it is.
   */
  public static boolean isType(String extension, FileType expected) {
    FileType type = (FileType) EXTENSIONS.get(extension.toLowerCase());
    return type != null && type == expected;
  }
}
