/*
 * Unchecked, so parsers can throw it without declaring it.
 */
package format;

/**
 * A response body that is not in the format its parser expects.
 */
public class BadFormatException extends RuntimeException {
    public BadFormatException(String message) {
        super(message);
    }
}
