/*
 * Converts between 1-based enum values, where 0 means no value, and 0-based ordinals; the equality
 * helpers compare the raw ints.
 */
package flags;

/**
 * Helpers for enum values handled as 1-based ints: value 1 is ordinal 0.
 */
public final class BitFlags {
    private BitFlags() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            // throw null raises a NullPointerException for the missing value.
            throw null;
        }
        // ordinal(3) is 2.
        return value - 1;
    }

    public static int decode(int value) {
        return ordinal(value);
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            // values(3) gives {1, 2, 3}.
            values[i] = i + 1;
        }
        return values;
    }

    /** The 0-based index of a 1-based value, never below 0 (a missing value 0 gives 0). */
    public static int clampIndex(int value) {
        return Math.max(0, value - 1);
    }

    public static boolean matches(int value, int expected) {
        return value == expected;
    }

    public static boolean isSet(int value, int expected) {
        return value == expected;
    }

    public static String describe(int value) {
        // Prints 0 as "null" and any other value as its digits.
        return value == 0 ? "null" : String.valueOf(value);
    }
}
