/*
 * Stores the statistics consent switch in app preferences, writing the new checked value to
 * userConsentSettingsAllowStatistics on every toggle.
 */
package app.main;

import android.widget.CompoundButton;

import settings2.AppSettings;

public final class StatisticsCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppSettings.preferences.putBoolean2("userConsentSettingsAllowStatistics", z);
    }
}
