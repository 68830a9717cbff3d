/*
 * Time gate backed by shared preferences: isExpired reports whether at least intervalSeconds have
 * passed since the timestamp that markNow last stored under the key.
 */
package app.prefs2;

import android.content.SharedPreferences;

import app.logging.BrowserUtils;

public final class TimedPrefsGate {

    public final SharedPreferences prefs;
    public final String key;
    public final long intervalSeconds;

    public TimedPrefsGate(long intervalSeconds, String prefsName, String key) {
        prefs = BrowserUtils.application.getSharedPreferences(prefsName, 0);
        this.key = key;
        this.intervalSeconds = intervalSeconds;
    }

    public final boolean isExpired() {
        // Times are Unix seconds, and with nothing stored the default 0 makes the gate expired.
        // Example: stored 1000, now 1500 and interval 600 give 500, so it is not expired.
        return System.currentTimeMillis() / 1000L - prefs.getLong(key, 0L) >= intervalSeconds;
    }

    public final void markNow() {
        prefs.edit().putLong(key, System.currentTimeMillis() / 1000L).apply();
    }
}
