/*
 * pageUrl is kept in its own field beside the message, and the underlying failure stays reachable
 * as the cause.
 */
package errors;

/** A page's answer (the script result for a media request) could not be read; carries the page URL. */
public final class PageParseException extends Exception {
    public final String pageUrl;

    public PageParseException(String pageUrl, Throwable cause) {
        super("Cannot parse page data of " + pageUrl, cause);
        this.pageUrl = pageUrl;
    }
}
