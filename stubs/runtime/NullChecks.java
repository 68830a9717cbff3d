// Stand-in for a part of the Kotlin runtime.
package runtime;

/**
 * Null checks on values handed over by platform code.
 */
public final class NullChecks {
    public static void checkNotNull(final Object value, final String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
