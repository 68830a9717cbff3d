// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: WebvttCueParser.
package webvtt;

import java.util.List;
import java.util.regex.Pattern;

public final class CueParser {
    public static final Pattern headerPattern = Pattern.compile("^WEBVTT.*");
    private static final Pattern TAG = Pattern.compile("<[^>]*>");

    /** Settings are name:value pairs separated by blanks, such as "line:0 align:start". */
    public static void parseSettings(String text, CueInfoBuilder builder) {
        for (String part : text.trim().split("\\s+")) {
            int colon = part.indexOf(':');
            if (colon > 0) {
                builder.settings.put(part.substring(0, colon), part.substring(colon + 1));
            }
        }
    }

    /** The cue text without its tags, with the entities &lt; &gt; &amp; and &nbsp; resolved. */
    public static CharSequence parseText(String id, String text, List styles) {
        // Tags are stripped and styles ignored; Media3 turns tags such as b, i and u into styled
        // spans.
        return TAG.matcher(text).replaceAll("").replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
