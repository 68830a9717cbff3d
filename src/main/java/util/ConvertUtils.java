package util;

/**
 * convert.ConvertUtils under the names the settings screen and the background tasks call.
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** The value of a stored search-engine or download-interface name. */
    public static int toInt(String name) {
        return convert.ConvertUtils.toInt(name);
    }

    public static String concat(String first, String second, String third) {
        return convert.ConvertUtils.appendAndToString(new StringBuilder(first), second, third);
    }
}
