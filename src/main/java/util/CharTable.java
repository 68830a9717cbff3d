/*
 * The index is the 6-bit value: VALUES[0] is 'A', VALUES[62] '+' and VALUES[63] '/'.
 */
package util;

/**
 * The characters a base-64 encoder writes, in value order.
 */
public final class CharTable {
    public static final char[] VALUES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
}
