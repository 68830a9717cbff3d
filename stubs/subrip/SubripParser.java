// Stand-in for a part of AndroidX Media3.
package subrip;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import subtitles.SubtitleParser;

/**
 * SubRip (.srt): the text lines of each cue, without counters and timings.
 */
public final class SubripParser implements SubtitleParser {
    @Override
    public List<CharSequence> parse(byte[] data) {
        List<CharSequence> lines = new ArrayList<>();
        for (String line : new String(data, StandardCharsets.UTF_8).split("\\r?\\n")) {
            String text = line.trim();
            // Drops any all-digit line and keeps tags raw, unlike Media3's SubripParser.
            if (!text.isEmpty() && !text.matches("\\d+") && !text.contains("-->")) {
                lines.add(text);
            }
        }
        return lines;
    }
}
