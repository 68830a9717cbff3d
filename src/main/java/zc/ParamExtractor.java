/*
 * A static helper that cuts one value out of a query string.
 */
package zc;

/** Reads one query value out of a decoded subscribe link. */
public final class ParamExtractor {
    private ParamExtractor() {
    }

    /** The text from start up to the next '&' (or the end), e.g. (8, "x?title=Ads&b=1") gives "Ads". */
    public static String extractValue(int start, String decoded) {
        // An out-of-range start gives an empty string instead of throwing. A start equal to the
        // length also yields an empty string, through substring.
        if (start < 0 || start > decoded.length()) return "";
        int end = decoded.indexOf('&', start);
        return end == -1 ? decoded.substring(start) : decoded.substring(start, end);
    }
}
