package common;

import consent.ConsentManager;
import consent.api.FormError;
import consent.api.InfoUpdateFailureListener;

/**
 * Ends a failed consent information update of the privacy settings.
 */
public final class ConfigWrapper implements InfoUpdateFailureListener {
    public final ConsentInfo consentInfo;

    public ConfigWrapper(ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void onInfoUpdateFailed(FormError error) {
        this.consentInfo.finishUpdate();
        ConsentManager.logError("requestConsentInfoUpdate", error);
    }
}
