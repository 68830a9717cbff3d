// Stand-in for a part of the Kotlin runtime.
package checks;

/**
 * Null checks on parameters and expression values, with the name in the message.
 */
public final class NullChecks {
    public static void checkNotNullParameter(final Object value, final String name) {
        if (value == null) {
            // The message omits the class and method names Kotlin's own message gives.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void requireParameter(final Object value, final String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(final Object value, final String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
