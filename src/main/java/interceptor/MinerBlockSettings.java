/*
 * Holds the default of the miner-block switch, which is true, and the preferences reader that
 * holds its stored value.
 */
package interceptor;

import app.prefs.PrefsReader;
import settings2.AppSettings;

/**
 * Whether mining scripts are blocked (the "minerBlockEnable" setting of the ad-block screen).
 */
public abstract class MinerBlockSettings {
    public static final boolean defaultEnabled = true;
    public static final PrefsReader preferences = AppSettings.preferences;
}
