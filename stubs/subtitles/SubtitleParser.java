// Stand-in for a part of AndroidX Media3.
package subtitles;

import java.util.List;

/**
 * Parses the bytes of one subtitle format into cue lines.
 */
public interface SubtitleParser {
    List<CharSequence> parse(byte[] data);
}
