/*
 * Handles clicks on the download-directory preference. While SettingsActivity reports active
 * downloads, it shows an error dialog. Otherwise it stores a new SettingsPreferenceItem on the
 * fragment and opens the storage dialog through MediaHelper.
 */
package valnonix.apps.vd.activity;

import androidx.preference.Preference;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import app.dialog.DialogFactory;

import permissions.DisplayOptions;

import settings.SettingsPreferenceItem;

import app.media4.MediaHelper;

public final class StorageDirectoryChangeListener implements Preference.OnPreferenceClickListener
{
	public final SettingsActivity.SettingsFragment fragment;
	
	public StorageDirectoryChangeListener(SettingsActivity.SettingsFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onPreferenceClick(Preference preference)
	{
		if (SettingsActivity.hasActiveDownloads())
		{
			DialogFactory.createOkOnlyDialog(preference.getContext(), R.string.errorDialogTitle, R.string.cantChangeStorageDialogSummary).show();
		}
		else
		{
			SettingsActivity.SettingsFragment settingsFragment = fragment;
			DisplayOptions permissionHelper = settingsFragment.permissionHelper;
			// Kept on the fragment rather than locally, so onRequestPermissionsResult can later
			// cancel the item's pending tracker.
			settingsFragment.pendingStoragePreference = new SettingsPreferenceItem(preference, permissionHelper);
			new MediaHelper(
				settingsFragment.requireActivity(),
				MyApplication.getInstance().getComponent(),
				settingsFragment.pendingStoragePreference,
				true
			).showStorageDialog();
		}
	}
}
