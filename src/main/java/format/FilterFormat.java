package format;

import java.io.DataInputStream;
import java.util.List;

import binary.BinaryReader;

/**
 * The readers of the stored filter format under the names their callers use.
 */
public abstract class FilterFormat extends storage2.FilterFormat {
    /** One FilterList. */
    public static final BinaryReader READER = floatCodec;
    /** One blocking or exception RequestFilter. */
    public static final BinaryReader filterReader = pairCodec;
    /** One CosmeticFilter. */
    public static final BinaryReader exceptionReader = shortCodec;
    /** One white-list MatchRule. */
    public static final BinaryReader extraReader = byteCodec;
    /** One SeparatorToken of a rule's pattern. */
    public static final BinaryReader itemReader = intPairCodec;

    /** A stored domain list; an empty one is the shared EMPTY list. */
    public static List readList(DataInputStream in) {
        return readListOrEmpty(in);
    }

    public static List readStringList(DataInputStream in) {
        return readListOrEmpty(in);
    }
}
