/*
 * An IllegalArgumentException subtype that carries only a message.
 */
package validation;

/**
 * A failed argument check.
 */
public final class ValidationException extends IllegalArgumentException {
    public ValidationException(String message) {
        super(message);
    }
}
