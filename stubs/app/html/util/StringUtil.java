// Stand-in for a part of jsoup.
package app.html.util;

/**
 * String helpers of the HTML tree code.
 */
public final class StringUtil {
    public static StringBuilder createBuilder() {
        return new StringBuilder(128);
    }

    public static String releaseBuilder(final StringBuilder builder) {
        // Unlike jsoup, the builder is not returned to a pool for reuse.
        return builder.toString();
    }

    public static boolean isWhitespace(final int c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }

    public static boolean isBlank(final String string) {
        if (string == null || string.isEmpty()) {
            return true;
        }
        for (int i = 0; i < string.length(); i++) {
            if (!isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // Appends the text with each run of whitespace made one space; a leading run is dropped when
    // stripLeading is set.
    public static void appendNormalisedWhitespace(final StringBuilder builder, final String text, final boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (isWhitespace(c) || c == '\u00a0') {
                if ((stripLeading && !reachedNonWhite) || lastWasWhite) {
                    continue;
                }
                builder.append(' ');
                lastWasWhite = true;
            } else {
                // Unlike jsoup, zero-width spaces and soft hyphens are kept rather than dropped.
                builder.append(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
        }
    }
}
