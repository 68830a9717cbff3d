// Stand-in for a part of the Kotlin runtime.
package checks;

/**
 * Null-safe equality.
 */
public final class ObjectChecks {
    public static boolean areEqual(final Object first, final Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
