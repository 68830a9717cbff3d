// Stand-in for a part of the analytics SDK (Google Analytics for Firebase).
package callback;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.analytics.EventTracker;
import settings2.AppSettings;

/**
 * The app's analytics tracker. Stand-in for the analytics service: events go to the log, and
 * only while the user has accepted the policy and allowed statistics.
 */
public final class ListCallback implements EventTracker {
    public static final String TAG = "Analytics";
    public static final int MAX_LENGTH = 100;

    public final Context context;
    public boolean enabled;
    public String screenName;

    public ListCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void init() {
        this.enabled = AppSettings.preferences.getInt("currentAcceptedPolicyVersion", 0) >= 2
                && AppSettings.preferences.getBoolean("userConsentSettingsAllowStatistics", AppSettings.allowStatisticsDefault);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void logEvent(Bundle params, String event) {
        if (this.enabled) {
            Log.i(TAG, event + " " + (params == null ? "{}" : params.toString()));
        }
    }

    @Override
    public final void logParam(String key, String value) {
        if (this.enabled) {
            Log.i(TAG, key + " " + value);
        }
    }

    @Override
    public final int getState() {
        return this.enabled ? 1 : 0;
    }

    @Override
    public final void reset() {
        this.screenName = null;
    }

    @Override
    public final void setScreenName(String screenName) {
        this.screenName = screenName;
        if (this.enabled) {
            Log.i(TAG, "screen_view " + screenName);
        }
    }

    @Override
    public final int getMaxLength() {
        return MAX_LENGTH;
    }
}
