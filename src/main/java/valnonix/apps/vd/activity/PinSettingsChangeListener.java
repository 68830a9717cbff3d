/*
 * Returns false after showing an error dialog while SettingsActivity reports active downloads, and
 * true otherwise; SettingsFragment attaches it to the pinLockEnable switch.
 */
package valnonix.apps.vd.activity;

import androidx.preference.Preference;

import java.io.Serializable;

import valnonix.apps.vd.R;

import app.dialog.DialogFactory;

public final class PinSettingsChangeListener implements Preference.OnPreferenceChangeListener
{
	@Override
	public final boolean a(Preference preference, Serializable newValue)
	{
		if (SettingsActivity.hasActiveDownloads())
		{
			DialogFactory.createOkOnlyDialog(preference.getContext(), R.string.errorDialogTitle, R.string.cantChangePinSettingsDialogSummary).show();
			return false;
		}
		return true;
	}
}
