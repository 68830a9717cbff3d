// Stand-in for a part of AndroidX Media3.
package ttml;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import subtitles.SubtitleParser;

/**
 * TTML: the text of each p element.
 */
public final class TtmlParser implements SubtitleParser {
    private static final Pattern PARAGRAPH = Pattern.compile("<p[^>]*>(.*?)</p>", Pattern.DOTALL);

    @Override
    public List<CharSequence> parse(byte[] data) {
        List<CharSequence> lines = new ArrayList<>();
        Matcher matcher = PARAGRAPH.matcher(new String(data, StandardCharsets.UTF_8));
        while (matcher.find()) {
            // Only the text is kept; Media3 also reads cue times, styles and line breaks.
            lines.add(matcher.group(1).replaceAll("<[^>]+>", "").trim());
        }
        return lines;
    }
}
