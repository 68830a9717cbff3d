/*
 * Reads the ad-blocking switch from the app's preferences and treats a missing value as on.
 */
package intercept;

import app.prefs.PrefsReader;
import settings2.AppSettings;

/**
 * Whether ad-blocking is switched on (the "adBlockEnable" setting of the ad-block screen).
 */
public abstract class DebugMode {
    public static final boolean defaultEnabled = true;
    public static final PrefsReader settings = AppSettings.preferences;

    public static boolean isEnabled() {
        // The value is looked up on every call rather than cached in this class.
        return settings.getBoolean("adBlockEnable", defaultEnabled);
    }
}
