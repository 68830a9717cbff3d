/*
 * Subtracts one with no range check: 1 gives 0, 3 gives 2, and 0 gives -1.
 */
package v;

/**
 * Ordinal of a 1-based format value.
 */
public final class h_2 {
    public static int b(int value) {
        return value - 1;
    }
}
