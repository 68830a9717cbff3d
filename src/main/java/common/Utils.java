package common;

import android.net.Uri;

import app.logging.BrowserUtils;

/** Small URL helpers and error logging of the browser's web clients and script bridge. */
public final class Utils {
    private Utils() {
    }

    public static void logThrowable(Throwable t) {
        BrowserUtils.logThrowable(t);
    }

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

    /** True for an http or https URL (what a page may hand over as a media address), false for null, blob:, data: and the like. */
    public static boolean isSecureUrl(String url) {
        if (url == null) return false;
        return url.regionMatches(true, 0, "https://", 0, 8) || url.regionMatches(true, 0, "http://", 0, 7);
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
