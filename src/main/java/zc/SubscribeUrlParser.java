/*
 * A stateless check that matches a subscribe link by its lowercased prefix and returns the raw
 * text after the first '?'.
 */
package zc;

import java.util.Locale;

/**
 * Recognises an ad-block list subscribe link: "abp:subscribe?location=...&title=..." or the same
 * query on subscribe.adblockplus.org. parse gives the link's query part, or null for any other URL.
 */
public final class SubscribeUrlParser {
    private SubscribeUrlParser() {
    }

    public static String parse(String url) {
        if (url == null) return null;
        String lower = url.toLowerCase(Locale.ROOT);
        // The position comes from the original URL, so the result keeps its original case. For
        // example, "ABP:subscribe?Location=X&title=Y" gives "Location=X&title=Y".
        int query = url.indexOf('?');
        if (query == -1 || !lower.contains("location=")) return null;
        if (lower.startsWith("abp:subscribe") || lower.startsWith("abp://subscribe")
                || lower.startsWith("https://subscribe.adblockplus.org/") || lower.startsWith("http://subscribe.adblockplus.org/")) {
            return url.substring(query + 1);
        }
        return null;
    }
}
