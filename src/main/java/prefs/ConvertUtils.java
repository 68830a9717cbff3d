package prefs;

/**
 * Values of the browser's site-prompt settings, stored by name and handled as 1-based ints.
 */
public final class ConvertUtils {
    private static final String[] GEOLOCATION_HANDLING = {"ALLOW", "ASK", "DENY"};
    private static final String[] POPUP_HANDLING = {"ALLOW", "ALLOW_WITH_NOTICE", "ASK", "BLOCK"};

    private static int valueOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No enum constant " + name);
    }

    /** The "browserGeolocationRequestHandling" value. */
    public static int toHandlingMode(String name) {
        return valueOf(GEOLOCATION_HANDLING, name);
    }

    /** The "browserPopupHandling" value. */
    public static int parseOption(String name) {
        return valueOf(POPUP_HANDLING, name);
    }
}
