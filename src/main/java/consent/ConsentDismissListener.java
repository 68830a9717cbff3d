/*
 * Reacts to a consent form's dismissal according to caller type: type 0 hands the outcome to
 * ConsentManager.onConsentFinished, which also logs it, and any other type only logs the error
 * under the privacy-options label.
 */
package consent;

import consent.api.DismissListener;
import consent.api.FormError;

public final class ConsentDismissListener implements DismissListener {

	public final int callerType;
	public final ConsentManager consentManager;


	public ConsentDismissListener(ConsentManager consentMgr, int caller) {
		callerType = caller;
		consentManager = consentMgr;
	}


	@Override
	public void onDismissed(FormError formError) {
		switch (callerType) {
			case 0:
				consentManager.onConsentFinished("consentForm.dismissListener", formError);
				break;

			default:
				ConsentManager.logError("showPrivacyOptionsForm", formError);
		}
	}
}
