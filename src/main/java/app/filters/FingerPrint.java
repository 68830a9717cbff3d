/*
 * Builds a 64-bit set recording which characters occur in a text: a–z map to bits 0–25, A–Z to
 * 26–51, digits to 52–61, '_' to 62 and '-' to 63, and every other character is ignored. Filters
 * compare a rule's bits against a request's bits as a cheap subset precheck before token matching,
 * and write emits the bits as one long.
 */
package app.filters;

import binary.BinaryWritable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class FingerPrint implements BinaryWritable {
    public long bits = 0L;

    public FingerPrint(String text) {
        addChars(text);
    }

    public FingerPrint() {
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeLong(bits);
    }

    public final void addChars(String text) {
        // Repeated characters set the same bit again, so order and counts are lost; "a-1" sets
        // bits 0, 63 and 53, and bit 63 makes the long negative.
        for (int ch, i = 0; i < text.length(); ++i) {
            int char_bit = -1;

            ch = text.charAt(i);
            if (ch >= 'a' && 'z' >= ch) {
                char_bit = ch - 'a';
            } else if (ch >= 'A' && 'Z' >= ch) {
                char_bit = ch - 'A' + 26;
            } else if (ch >= '0' && '9' >= ch) {
                char_bit = ch - '0' + 52;
            } else if (ch == '_' || ch == '-') {
                char_bit = ch == '_' ? 62 : 63;
            }

            if (char_bit != -1) {
                bits |= 1L << (long) char_bit;
            }
        }
    }

    public FingerPrint(ArrayList<SeparatorToken> tokens) {
        // The result is the union of the bits of all token strings; '^' in a token sets no bit.
        for (SeparatorToken r : tokens) {
            addChars(r.data);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        FingerPrint other = (FingerPrint) obj;
        return bits == other.bits;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { bits });
    }

    @Override
    public String toString() {
        final String zeroKey = "0";
        // we want to keep leading zeros
        StringBuilder sb = new StringBuilder(64);
        // Pads with leading zeros because Long.toBinaryString drops them.
        for (int zeros = Long.numberOfLeadingZeros(bits); zeros > 0; zeros--) {
            sb.append(zeroKey);
        }
        sb.append(Long.toBinaryString(bits));

        return "fingerPrint: " + sb;
    }
}
