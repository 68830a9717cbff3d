// Stand-in for the consent service's update failure handler: ends a failed consent information update of the privacy settings.
package common;

import consent.ConsentManager;
import consent.api.FormError;
import consent.api.InfoUpdateFailureListener;
import consent.form.ConsentInformation;

public final class ConfigWrapper implements InfoUpdateFailureListener {
    public final ConsentInformation consentInfo;

    public ConfigWrapper(ConsentInformation consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void onInfoUpdateFailed(FormError error) {
        this.consentInfo.setUpdating(false);
        ConsentManager.logError("requestConsentInfoUpdate", error);
    }
}
