// Stand-in for a part of mp4parser (org.mp4parser).
package boxes;

import org.mp4parser.IsoFile;

/**
 * The four-character box types as bytes.
 */
public final class FourCc {
    public static byte[] toBytes(String type) {
        return IsoFile.fourCCtoBytes(type);
    }
}
