package appinit;

import net.jalvovia.RequestKey;

/** app.util.AppInitializer with the file list's and tab's name helpers. */
public abstract class AppInitializer extends app.util.AppInitializer {
    /** A file's shown name: without the ".plc_" prefix of a file kept out of media scans. */
    public static String displayName(String fileName) {
        return stripPlcPrefix(fileName);
    }

    public static boolean isBlankUrl(String url) {
        return isEmptyPage(url);
    }

    /** The video id of a twimg thumbnail address, or null. */
    public static String thumbKeyOf(RequestKey requestKey) {
        return extractTwimgVideoId(requestKey);
    }
}
