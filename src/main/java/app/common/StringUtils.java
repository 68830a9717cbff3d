package app.common;

import app.logging.BrowserUtils;

/**
 * Text helpers of the file naming.
 */
public abstract class StringUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static String getString(int resId) {
        return BrowserUtils.application.getString(resId);
    }

    /**
     * The index after the run of digits that starts at from.
     */
    public static int endOfDigits(int from, String s) {
        int i = from;
        while (i < s.length() && Character.isDigit(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /**
     * The index of the first character from from on that is neither a dot nor white space, so a
     * name does not start hidden or blank.
     */
    public static int indexOfNameStart(int from, String s) {
        int i = from;
        while (i < s.length() && (s.charAt(i) == '.' || Character.isWhitespace(s.charAt(i)))) {
            i++;
        }
        return i;
    }
}
