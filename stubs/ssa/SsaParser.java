// Stand-in for a part of AndroidX Media3.
package ssa;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import subtitles.SubtitleParser;

/**
 * SSA/ASS: the text field of each Dialogue line; the header from the initialization data is kept.
 */
public final class SsaParser implements SubtitleParser {
    public final List<byte[]> initializationData;

    public SsaParser(List<byte[]> initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public List<CharSequence> parse(byte[] data) {
        List<CharSequence> lines = new ArrayList<>();
        for (String line : new String(data, StandardCharsets.UTF_8).split("\\r?\\n")) {
            if (line.startsWith("Dialogue:")) {
                // Text is always field ten here, with brace override tags kept. Media3 finds the
                // text column from the Format line and strips those tags.
                String[] fields = line.split(",", 10);
                if (fields.length == 10) {
                    lines.add(fields[9].replace("\\N", "\n").trim());
                }
            }
        }
        return lines;
    }
}
