package app.net;

/** The URL helpers of the browser's download and long-press handlers (those of BrowserUtils). */
public abstract class UrlUtils extends app.logging.BrowserUtils {
}
