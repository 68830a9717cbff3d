/*
 * Gives pin-lock code one shared PrefsReader over the application's pinLockDialogStateSettings
 * preferences, created when this class is first loaded.
 */
package pinlock;

import app.logging.BrowserUtils;

import app.prefs.PrefsReader;

public abstract class PinLockPrefs {
    public static final PrefsReader prefs = new
                                                PrefsReader
            (
                    BrowserUtils.application.getSharedPreferences(
                            "pinLockDialogStateSettings", 0
                    )
            );
}
