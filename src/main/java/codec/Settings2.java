/*
 * Reads one stored filter part per call from a DataInputStream, choosing the type by the kind
 * fixed at construction. Kinds 23 and 24 each read a single UTF string; any other kind reads a
 * MatchRule.
 */
package codec;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.filters.AnchorType;
import app.filters.FilterOptions;
import app.filters.FingerPrint;
import app.filters.MatchRule;
import app.filters.SeparatorToken;
import app.filters.StringRule;
import binary.BinaryReader;
import binary.BinaryWritable;

/**
 * Reads back the small parts of a stored filter set, each in the layout its write method gives:
 * kind 23 a StringRule (a domain), 24 a SeparatorToken, 25 a MatchRule (a white-list rule).
 */
public final class Settings2 implements BinaryReader {
    public final int kind;

    public Settings2(int kind, Object unused) {
        this.kind = kind;
    }

    @Override
    public final BinaryWritable read(DataInputStream in) throws IOException {
        switch (kind) {
            case 23:
                return new StringRule(in.readUTF());
            case 24:
                return new SeparatorToken(in.readUTF());
            default: {
                // The reads must keep the writer's order: the int-pair list, then the fingerprint
                // long, then the anchor name, then the options. Any other order misreads the
                // stream.
                ArrayList matchData = text.StringUtils.readList(in, storage2.FilterFormat.intPairCodec);
                FingerPrint fingerPrint = new FingerPrint();
                fingerPrint.bits = in.readLong();
                // valueOf throws IllegalArgumentException when the stored name is not an
                // AnchorType constant.
                AnchorType anchor = AnchorType.valueOf(in.readUTF());
                return new MatchRule(matchData, fingerPrint, anchor, FilterOptions.read(in));
            }
        }
    }
}
