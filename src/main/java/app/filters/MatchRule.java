/*
 * Holds one immutable whitelist rule: separator tokens, the fingerprint of their characters, an
 * anchor and filter options. DomainInfo.setMatchFilters tests a domain against these fields, and
 * write serializes them in a fixed order.
 */
package app.filters;

import binary.BinaryWritable;
import text.StringUtils;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** matchOption */
public final class MatchRule implements BinaryWritable {

    public final List matchData; // 一系列的分割token
    public final FingerPrint fingerPrint;
    public final AnchorType anchor;
    public final FilterOptions options;

    public MatchRule(ArrayList matchData, FingerPrint fingerPrint, AnchorType anchor,
            FilterOptions options) {
        this.matchData = matchData;
        this.fingerPrint = fingerPrint;
        this.anchor = anchor;
        this.options = options;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        // The order here is tokens, fingerprint bits as one long, anchor, then options, with no
        // presence markers, so a reader must follow the same order and fingerPrint, anchor and
        // options must be non-null because each is dereferenced.
        StringUtils.writeList(out, matchData);

        out.writeLong(fingerPrint.bits);

        anchor.write(out);

        options.write(out);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        MatchRule other = (MatchRule) obj;
        return StringUtils.areEqual(matchData, other.matchData)
                && StringUtils.areEqual(fingerPrint, other.fingerPrint)
                && StringUtils.areEqual(anchor, other.anchor)
                && StringUtils.areEqual(options, other.options);
    }

    @Override
    public int hashCode() {
        // Only the fingerprint is hashed, so rules sharing a fingerprint collide in hashed
        // collections, while equals still compares all four fields.
        return Arrays.hashCode(new Object[] { fingerPrint });
    }

    @Override
    public String toString() {
        return "matchData: " + matchData + ", matchAnchor: " + anchor + ", matchFingerPrint: " + fingerPrint
                + ", options: " + options;
    }
}
