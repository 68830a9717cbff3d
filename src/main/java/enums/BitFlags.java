package enums;

/** Enum values handled as 1-based ints (value 1 is ordinal 0), as the settings store them. */
public final class BitFlags {
    private BitFlags() {
    }

    /** The ordinal of a 1-based value. */
    public static int ordinal(int value) {
        return flags.BitFlags.ordinal(value);
    }

    /** The values of an enum with count constants: 1..count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The 0-based index of a 1-based value, never below 0 (a missing value 0 gives 0). */
    public static int clampIndex(int value) {
        return Math.max(0, value - 1);
    }
}
