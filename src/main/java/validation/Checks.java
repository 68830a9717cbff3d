/*
 * Throws IllegalStateException on null, not IllegalArgumentException; otherwise it returns the
 * reference for inline use.
 */
package validation;

/**
 * Argument checks with a message.
 */
public final class Checks {
    public static <T> T ensureNotNull(T reference, String message) {
        if (reference == null) {
            throw new IllegalStateException(message);
        }
        return reference;
    }
}
