/*
 * Extends the logging BrowserUtils with URL helpers. stripScheme drops everything up to "://", and
 * getHost reads the host through Uri; both accept null.
 */
package common;

import android.net.Uri;

import app.logging.BrowserUtils;

/**
 * URL helpers and error logging of the browser's web clients and script bridge: BrowserUtils'
 * (isSecureUrl: http or https, logThrowable) and a few more.
 */
public abstract class Utils extends BrowserUtils {

    /** Logs a failure that concerns one URL (the URL is not part of the report). */
    public static void logUrlError(String url, Throwable t) {
        BrowserUtils.logThrowable(t);
    }

    /** "https://example.com/a" gives "example.com/a"; a string without "://" is returned as is; null stays null. */
    public static String stripScheme(String url) {
        if (url == null) return null;
        int i = url.indexOf("://");
        return i == -1 ? url : url.substring(i + 3);
    }

    /** The host of a URL, "" when it has none or cannot be parsed. */
    public static String getHost(String url) {
        if (url == null) return "";
        try {
            String host = Uri.parse(url).getHost();
            return host == null ? "" : host;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
