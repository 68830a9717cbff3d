// Stand-in for a merged helper of the support library under the obfuscated name the code uses, chosen by kind: b is the font callback a failed font
// request is reported to (the dispatch of a font-retrieval failure reads it); kind 15 is the WebVTT-in-MP4 subtitle parser: each "vttc" box is a cue
// whose "payl" child holds its text ("vtte" boxes are empty cues and are skipped).
package android.support.v4.media.session;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import subtitles.SubtitleParser;

public class k_2 implements SubtitleParser {
    static final int VTTC = 0x76747463;
    static final int PAYL = 0x7061796c;

    public final int kind;
    public Object b;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public List<CharSequence> parse(byte[] data) {
        List<CharSequence> cues = new ArrayList<>();
        ByteBuffer in = ByteBuffer.wrap(data);
        while (in.remaining() >= 8) {
            int size = in.getInt();
            int type = in.getInt();
            if (size < 8 || size - 8 > in.remaining()) {
                throw new IllegalArgumentException("Incomplete Mp4Webvtt box");
            }
            int end = in.position() + size - 8;
            if (type == VTTC) {
                String text = "";
                while (in.position() + 8 <= end) {
                    int childSize = in.getInt();
                    int childType = in.getInt();
                    int length = Math.min(Math.max(childSize - 8, 0), end - in.position());
                    if (childType == PAYL) {
                        // Tags are stripped and cue settings are ignored, unlike Media3, which
                        // turns tags into styled spans and reads the sttg box.
                        text = new String(data, in.position(), length, StandardCharsets.UTF_8).trim().replaceAll("<[^>]*>", "");
                    }
                    in.position(in.position() + length);
                }
                cues.add(text);
            }
            in.position(end);
        }
        return cues;
    }
}
