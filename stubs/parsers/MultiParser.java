// Stand-in for a part of AndroidX Media3.
package parsers;

import java.util.Collections;
import java.util.List;

import subtitles.SubtitleParser;

/**
 * Kind 11: PGS subtitles, which are bitmaps and give no text lines.
 */
public final class MultiParser implements SubtitleParser {
    public final int kind;

    public MultiParser(int kind) {
        this.kind = kind;
    }

    @Override
    public List<CharSequence> parse(byte[] data) {
        return Collections.emptyList();
    }
}
