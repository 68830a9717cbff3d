/*
 * Routes consent-library callbacks into the shared ConsentManager. Load and info-update failures
 * log the error and clear the matching manager field. A successful form load stores the form and
 * then shows it for each listener queued in loadListeners, removing each one after its turn so a
 * later load does not show the form to it again.
 */
package consent;

import android.app.Activity;

import app.debug.DebugLog;
import app.main.StartupHelper;

import consent.api.ConsentFormLoadListener;
import consent.api.FormError;
import consent.api.InfoUpdateFailureListener;
import consent.api.LoadFailureListener;
import consent.form.ConsentForm;

import java.util.ArrayList;

public final class ConsentCallbacks
		implements LoadFailureListener, InfoUpdateFailureListener, ConsentFormLoadListener
{

	public final ConsentManager consentManager;


	public ConsentCallbacks(ConsentManager consentMgr) {
		consentManager = consentMgr;
	}


	// ----- Override error listeners: -----

	@Override
	public void onLoadFailed(FormError loadError) {
		ConsentManager.logError("loadConsentForm", loadError);
		consentManager.consentForm = null;
	}

	@Override
	public void onInfoUpdateFailed(FormError requestError) {
		ConsentManager.logError("requestConsentInfoUpdate", requestError);
		consentManager.consentInfo = null;
	}


	// ----- Override success listener: -----

	@Override
	public void onConsentFormLoaded(ConsentForm consentForm) {
		DebugLog.trace("f");
		consentManager.consentForm = consentForm;

		// Process deferred requests: show the form to each waiting listener and unregister it.
		for (Object listener : new ArrayList<>(consentManager.loadListeners)) {
			// Entries are cast to StartupHelper, so loadListeners must hold only that type or this
			// throws ClassCastException.
			StartupHelper helper = (StartupHelper) listener;
			ConsentManager manager = ConsentManager.getInstance();
			Activity activity = helper.hostActivity.getHostActivity();
			ConsentForm form = manager.consentForm;
			if (form != null) {
				form.show(activity, new ConsentDismissListener(manager, 0));
			}
			else {
				DebugLog.trace("f");
			}
			// Removing from the live list is harmless here because the loop walks a copy taken
			// before the first removal.
			ConsentManager.getInstance().loadListeners.remove(helper);
		}
	}
}
