package m5;

/**
 * convert.ConvertUtils under the names the list and player code call.
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** The value of a stored search-engine or download-interface name. */
    public static int G(String name) {
        return convert.ConvertUtils.toInt(name);
    }

    public static String appendIntAndBuild(StringBuilder builder, int value, String tail) {
        return convert.ConvertUtils.appendAndBuild(builder, value, tail);
    }

    public static String joinWith(String first, String separator, String last) {
        return convert.ConvertUtils.appendAndToString(new StringBuilder(first), separator, last);
    }
}
