package res;

import app.logging.BrowserUtils;

/** util.ResourceUtils with the application's strings and a text check. */
public class ResourceUtils extends util.ResourceUtils {
    public static String getString(int resId) {
        return BrowserUtils.application.getString(resId);
    }

    /** True for a non-null, non-empty text. */
    public static boolean isPresent(String s) {
        return s != null && !s.isEmpty();
    }
}
