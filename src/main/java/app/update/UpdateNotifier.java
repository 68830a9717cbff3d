/*
 * The constructor wires two TimedPrefsGate instances, one per daily limit. They share the
 * NewAppNotification file but keep separate time keys, and the constructor also reads the check
 * address.
 */
package app.update;

import app.prefs2.TimedPrefsGate;
import newapp.NewAppStore;

/**
 * The new-app check: asked at most once a day (notifyHolder); a found new app is offered at most
 * once a day (urlHolder). The notice is read from NEW_APP_CHECK_URL_KEY in the same preferences,
 * a setting that points the check at a server; with none set there is nothing to ask.
 */
public class UpdateNotifier extends NewAppStore {
    public UpdateNotifier() {
        // Must come first, since the address below is read through this.prefs.
        ensurePrefs();
        this.notifyHolder = new TimedPrefsGate(TTL_SECONDS, "NewAppNotification", "LAST_CHECK_TIME_KEY");
        this.urlHolder = new TimedPrefsGate(WINDOW_SECONDS, "NewAppNotification", "LAST_SHOWN_TIME_KEY");
        // Gives an empty string when the key is absent.
        this.newAppUrl = this.prefs.getString("NEW_APP_CHECK_URL_KEY", "");
    }
}
