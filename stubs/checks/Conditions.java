// Stand-in for a part of AndroidX Media3.
package checks;

/**
 * Argument and state preconditions.
 */
public final class Conditions {
    public static void checkArgument(final boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
