/*
 * Shared reader over the "dialogStateSettings" preferences, opened once in private mode (0) when
 * the class loads.
 */
package app.state;

import app.logging.BrowserUtils;
import app.prefs.PrefsReader;

public abstract class DialogStateStore {
    public static final PrefsReader states = new PrefsReader(
            BrowserUtils.application.getSharedPreferences("dialogStateSettings", 0));
}
