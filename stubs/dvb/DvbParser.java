// Stand-in for a part of AndroidX Media3.
package dvb;

import java.util.Collections;
import java.util.List;

import subtitles.SubtitleParser;

/**
 * DVB subtitles are bitmaps, so they give no text lines.
 */
public final class DvbParser implements SubtitleParser {
    public final List<byte[]> initializationData;

    public DvbParser(List<byte[]> initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public List<CharSequence> parse(byte[] data) {
        // Decodes nothing here; Media3's DvbParser turns the segments into bitmap cues.
        return Collections.emptyList();
    }
}
