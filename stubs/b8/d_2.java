// Stand-in for a part of the Kotlin runtime.
package b8;

/**
 * Null checks of values that must be there; the message names the expression.
 */
public final class d_2 {
    public static void g(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
