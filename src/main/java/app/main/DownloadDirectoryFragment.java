/*
 * Onboarding slide that shows the current download directory and, when its content loads, switches
 * it to a folder under the storage root. loadContent builds the new path from the root and a
 * string resource, stores it in preferences, and shows it in the auxiliary text view. It then
 * hands the old and new paths to a TaskHandler to relocate files, passing the gallery-update
 * setting along.
 */
package app.main;

import android.view.View;

import app.tasks.TaskHandler;
import components.AppComponents;
import media.Downloads;
import java.io.File;
import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;
import onboarding.ImageSlideFragment;
import settings.SettingsPreferenceItem;
import settings2.AppSettings;
import storage.StorageRoots;
import text.StringUtils;

public class DownloadDirectoryFragment extends ImageSlideFragment {
	@Override
	public String getSlideText() {
		return AppSettings.getDownloadDirectory();
	}

	@Override
	public Downloads getPlaybackSource() {
		return MyApplication.getInstance().getComponent();
	}

	@Override
	public SettingsPreferenceItem getPlaybackController() {
		return new SettingsPreferenceItem(this);
	}

	@Override
	public void onPlaybackReady() {
	}

	@Override
	public void loadContent() {
		String oldDirectory = AppSettings.getDownloadDirectory();
		String newDirectory = ((StorageRoots) AppComponents.getInstance().storageProvider).getRootPath();
		newDirectory = new File(newDirectory, StringUtils.getString(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath();

		// Returning early when the paths match skips rewriting the preference and relocating files
		// onto the same directory.
		if (oldDirectory.equals(newDirectory))
			return;

		AppSettings.preferences.putString2("downloadDirectoryRoot", newDirectory);
		auxDescriptionView.setText(newDirectory);
		auxDescriptionView.setVisibility(View.VISIBLE);

		new TaskHandler(requireContext(), 7, getPlaybackSource()).relocateFiles(oldDirectory, newDirectory, AppSettings.isUpdateGalleryEnabled());
	}
}
