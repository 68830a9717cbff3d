/*
 * Each enum is a name array where position plus one is the stored int, so valueOf and nameOf undo
 * each other: for APP_THEMES, "LIGHT" gives 2 and 2 gives "LIGHT". Reordering an array or
 * inserting into it changes what ints already stored for it mean. Unknown names and out-of-range
 * ints throw IllegalArgumentException. mediaTypeName and playListTypeName instead give "null".
 */
package convert;

/**
 * Names and values of the settings enums, stored by name and handled as 1-based ints, and string
 * builder helpers.
 */
public final class ConvertUtils {
    private static final String[] APP_THEMES = {"SYSTEM", "LIGHT", "DARK"};
    private static final String[] USER_AGENTS = {"DEFAULT", "ANDROID_TABLET", "IPHONE", "IPAD", "DESKTOP"};
    private static final String[] SEARCH_ENGINES = {"GOOGLE", "BING", "YAHOO", "DUCKDUCKGO", "ASK", "YANDEX", "BAIDU"};
    private static final String[] DOWNLOAD_INTERFACES = {"WIFI", "ANY"};
    private static final String[] MEDIA_TYPES = {"PROGRESSIVE", "HLS", "DASH"};
    private static final String[] PLAYLIST_TYPES = {"AUDIO", "HLS", "DASH"};
    private static final String[] GEOLOCATION_HANDLING = {"ALLOW", "ASK", "DENY"};
    private static final String[] POPUP_HANDLING = {"ALLOW", "ALLOW_WITH_NOTICE", "ASK", "BLOCK"};

    private ConvertUtils() {
    }

    /**
     * Exact, case-sensitive match; a null name matches nothing and throws.
     */
    private static int valueOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No enum constant " + name);
    }

    private static String nameOf(String[] names, int value) {
        // Rejects 0 and values past the end before indexing: 4 for APP_THEMES throws rather than
        // reading out of bounds.
        if (value < 1 || value > names.length) {
            throw new IllegalArgumentException("No enum value " + value);
        }
        return names[value - 1];
    }

    public static int parseAppTheme(String name) {
        return valueOf(APP_THEMES, name);
    }

    public static String fromInt(int appTheme) {
        return nameOf(APP_THEMES, appTheme);
    }

    public static int parseUserAgentType(String name) {
        return valueOf(USER_AGENTS, name);
    }

    public static String userAgentTypeName(int userAgentType) {
        return nameOf(USER_AGENTS, userAgentType);
    }

    public static String getSearchEngine(int searchEngine) {
        return nameOf(SEARCH_ENGINES, searchEngine);
    }

    /** The value of a stored download-interface or search-engine name. */
    public static int toInt(String name) {
        // Download-interface names are tried first, and any other name is looked up among search
        // engines, throwing if absent there too. The results overlap: "ANY" gives 2 and "BING"
        // also gives 2, so the caller must know which setting it read.
        for (String downloadInterface : DOWNLOAD_INTERFACES) {
            if (downloadInterface.equals(name)) {
                return valueOf(DOWNLOAD_INTERFACES, name);
            }
        }
        return valueOf(SEARCH_ENGINES, name);
    }

    public static int toHandlingMode(String name) {
        return valueOf(GEOLOCATION_HANDLING, name);
    }

    public static int parseOption(String name) {
        return valueOf(POPUP_HANDLING, name);
    }

    /** A layout variant (1, 2, ...): the remote config's value of that name; one that is not a number throws. */
    public static int getVariant(String name) {
        // Reads the shared remote config on every call; "2" gives 2.
        return Integer.parseInt(config.remote2.RemoteConfigHolder.remoteConfig.getString(name));
    }

    public static String mediaTypeName(int mediaType) {
        // 3 gives "DASH", while 0 or 4 give the text "null".
        return mediaType >= 1 && mediaType <= MEDIA_TYPES.length ? MEDIA_TYPES[mediaType - 1] : "null";
    }

    public static String playListTypeName(int playListType) {
        // The first entry differs from MEDIA_TYPES, so 1 names "AUDIO" here but "PROGRESSIVE" for
        // a media type.
        return playListType >= 1 && playListType <= PLAYLIST_TYPES.length ? PLAYLIST_TYPES[playListType - 1] : "null";
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // Appends to the caller's builder, which keeps the added text after the call.
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second, String third) {
        // A fresh builder each call; joinWith does the same, with the middle string as separator.
        return appendAndToString(new StringBuilder(first), second, third);
    }

    public static String joinWith(String first, String separator, String last) {
        return appendAndToString(new StringBuilder(first), separator, last);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndToString(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
