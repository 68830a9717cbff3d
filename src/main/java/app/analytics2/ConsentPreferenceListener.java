/*
 * Re-initialises the analytics event tracker and error logger when either the accepted policy
 * version or the statistics consent preference changes, so tracking follows current consent.
 */
package app.analytics2;

import android.content.SharedPreferences;

import app.analytics.Analytics;

public final class ConsentPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key and every other key are ignored.
        if (str == null || !(str.equals("currentAcceptedPolicyVersion") || str.equals("userConsentSettingsAllowStatistics"))) {
            return;
        }
        Analytics.eventTracker.init();
        Analytics.errorLogger.init();
    }
}
