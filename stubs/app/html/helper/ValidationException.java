// Stand-in for a part of jsoup.
package app.html.helper;

/**
 * A broken precondition of the HTML tree code.
 */
public final class ValidationException extends IllegalArgumentException {
    public ValidationException(final String message) {
        super(message);
    }
}
