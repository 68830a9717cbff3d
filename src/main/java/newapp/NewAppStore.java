/*
 * Lazily opens the NewAppNotification SharedPreferences in private mode (0) and reads the stored
 * new-app URL from them. ensurePrefs() must run before prefs is read, as both getNewAppUrl() and
 * MainMenu do.
 */
package newapp;

import app.logging.BrowserUtils;
import app.prefs2.TimedPrefsGate;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public abstract class NewAppStore
{
    /**
     * Both durations equal one day, 86400 seconds.
     */
    public static final long TTL_SECONDS = TimeUnit.DAYS.toSeconds(1);
    public static final long WINDOW_SECONDS = TimeUnit.DAYS.toSeconds(1);
    public static final int STATE_NONE = 0;
    public SharedPreferences prefs;
    public TimedPrefsGate notifyHolder;
    public TimedPrefsGate urlHolder;
    public String newAppUrl;
    public final String getNewAppUrl() { ensurePrefs(); return prefs.getString("NEW_APP_URL_KEY", ""); }
    public final void ensurePrefs() {
        if (prefs == null) {
            prefs = BrowserUtils.application.getSharedPreferences("NewAppNotification", 0);
        }
    }
}
