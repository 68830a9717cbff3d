/*
 * Holds the app's ad consent state as a lazily created singleton: the consent info and form
 * objects, a dismissed flag, and three listener lists that other code fills. canRequestAds
 * combines a stored preference with a package availability check. onConsentFinished clears the
 * form and notifies the dismiss and settings listeners, and logError sends non-null form errors to
 * analytics. Obtain the object through getInstance, since only that path allocates the lists and
 * the checker.
 */
package consent;

import android.os.Bundle;

import app.availability.PackageAvailabilityChecker;
import app.debug.DebugLog;
import app.analytics.Analytics;
import app.main.StartupHelper;
import settings2.AppSettings;
import app.text.StringUtils;
import app.threads.TaskRunner;

import consent.api.FormError;
import consent.form.ConsentForm;
import consent.form.ConsentInformation;

import java.util.ArrayList;

import valnonix.apps.vd.activity.SettingsActivity;
import valnonix.apps.vd.application.MyApplication;

/**
 * Manager for the user's ad consent.
 */
public final class ConsentManager {

	public ConsentInformation consentInfo;


	public ConsentForm consentForm;

	public boolean dismissed;

	public ArrayList loadListeners;
	public ArrayList dismissListeners;
	public ArrayList settingsListeners;

	public PackageAvailabilityChecker consentHelper;


	// ----- Singleton stuff: -----

	public static ConsentManager instance;

	public static ConsentManager getInstance() {
		if (null == instance) {
			ConsentManager manager = new ConsentManager();
			manager.dismissed = false;
			manager.loadListeners = new ArrayList(4);
			manager.dismissListeners = new ArrayList(4);
			manager.settingsListeners = new ArrayList(4);
			manager.consentHelper = new PackageAvailabilityChecker(MyApplication.getInstance());
			instance = manager;
		}
		return instance;
	}


	// ----- Open methods: -----

	/**
	 * Returns false if the user setting for personalized ads is enabled,
	 * otherwise the availability reported by the consent helper.
	 */
	public boolean canRequestAds() {
		boolean personalizeAdsDefault = AppSettings.personalizeAdsDefault;
		// A stored true makes this return false even when the checker reports availability; when
		// the key is absent, AppSettings.personalizeAdsDefault decides.
		if (AppSettings.preferences.getBoolean("userConsentSettingsPersonalizeAds", personalizeAdsDefault)) {
			return false;
		}
		return consentHelper.isAvailable();
	}

	public void onConsentFinished(String errorOrigin, FormError error) {
		logError(errorOrigin, error);
		dismissed = true;
		consentForm = null;
		// Walks a copy because each helper is removed from the live list inside the loop.
		for (Object listener : new ArrayList<>(dismissListeners)) {
			StartupHelper helper = (StartupHelper) listener;
			com.bumptech.glide.manager.a_2 glideManager = com.bumptech.glide.manager.a_2.a();
			if (!glideManager.b) {
				TaskRunner.post(new androidx.activity.b_2(26, glideManager));
				glideManager.b = true;
			}
			getInstance().dismissListeners.remove(helper);
		}

		// Consent status ordinals 0 to 2 refresh the settings' consent preferences.
		for (Object listener : settingsListeners) {
			// consentInfo is dereferenced once per listener with no null check, so it must be set
			// whenever any settings listener is registered; the info-update failure callback in
			// ConsentCallbacks clears it.
			switch (consentInfo.getConsentStatus().ordinal()) {
				case 0:
					((SettingsActivity.SettingsFragment) listener).updateAdsConsentPreferences();
					break;
				case 1:
					((SettingsActivity.SettingsFragment) listener).updateAdsConsentPreferences();
					break;
				case 2:
					((SettingsActivity.SettingsFragment) listener).updateAdsConsentPreferences();
					break;
			}
		}
	}

	/**
	 * A null error is ignored, so success paths can pass null through; the event always carries
	 * the numeric code, plus origin and message only when they are non-empty.
	 */
	public static void logError(String location, FormError error) {
		if (null != error) {
			DebugLog.trace("f");
			if (Analytics.eventTracker.isEnabled()) {
				Bundle params = new Bundle();
				params.putInt("error_code", error.errorCode);
				if (StringUtils.isNotEmpty(location)) {
					params.putString("error_name", location);
				}
				String errorMessage = error.message;
				if (StringUtils.isNotEmpty(errorMessage)) {
					params.putString("error_message", errorMessage);
				}
				String description = "";
				if (StringUtils.isNotEmpty(description)) {
					params.putString("error_location", description);
				}
				Analytics.logEvent(params, "error");
			}
		}
	}
}
