/*
 * A checked exception, so callers must catch or declare it; the two-argument form keeps the
 * underlying cause.
 */
package parsing;

/**
 * A page's media description that does not hold what it must; the message is the page's URL.
 */
public final class MediaFormatException extends Exception {
    public MediaFormatException(String url) {
        super(url);
    }

    public MediaFormatException(String url, Throwable cause) {
        super(url, cause);
    }
}
