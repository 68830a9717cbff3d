// Stand-in for a part of AndroidX Media3.
package tx3g;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import subtitles.SubtitleParser;

/**
 * 3GPP timed text: a 16-bit length, then that many UTF-8 bytes.
 */
public final class Tx3gParser implements SubtitleParser {
    public final List<byte[]> initializationData;

    public Tx3gParser(List<byte[]> initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public List<CharSequence> parse(byte[] data) {
        if (data.length < 2) {
            return Collections.emptyList();
        }
        int length = Math.min(((data[0] & 0xFF) << 8) | (data[1] & 0xFF), data.length - 2);
        // The text is always read as UTF-8 with no styling; Media3 honours a UTF-16 byte order
        // mark and the style data.
        return length == 0 ? Collections.emptyList()
                : Collections.singletonList(new String(data, 2, length, StandardCharsets.UTF_8));
    }
}
