package format;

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
}
