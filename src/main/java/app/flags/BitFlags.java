package app.flags;

/**
 * 1-based enum values as indices, as flags.BitFlags reads them.
 */
public final class BitFlags {
    public static int toIndex(int value) {
        return flags.BitFlags.ordinal(value);
    }
}
