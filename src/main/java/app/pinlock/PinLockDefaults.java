/*
 * Holds three constants resolved once when the class loads: a PrefsReader over
 * BrowserUtils.preferences, and the pin lock enabled and timeout defaults read from resources.
 */
package app.pinlock;

import app.logging.BrowserUtils;

import app.prefs.PrefsReader;

import text.StringUtils;

import valnonix.apps.vd.R;

public abstract class PinLockDefaults {
	public static final PrefsReader defaultPinLock = new PrefsReader(BrowserUtils.preferences);
	public static final boolean pinLockEnabledDefault = StringUtils.getBoolean(R.bool.pinLockEnableDefaultValue);
	public static final String pinLockTimeoutDefault = StringUtils.getString(R.string.pinLockTimeoutDefaultValue);
}
