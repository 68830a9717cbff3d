/*
 * Reads the consent status afresh from ConsentSdk on every query and maps it to three answers. Ads
 * are allowed when consent was obtained or is not required. Personalisation is offered, and the
 * consent call skipped, only when consent is not required.
 */
package app.availability;

import android.content.Context;

import consent.form.ConsentInformation;
import consentsdk.ConsentSdk;

/**
 * Answers from the stored consent information whether ads may be requested and whether the
 * consent question still has to be asked.
 */
public final class PackageAvailabilityChecker {
    public final Context context;

    public PackageAvailabilityChecker(Context context) {
        this.context = context;
    }

    private ConsentInformation.ConsentStatus status() {
        // Nothing is cached: every call builds new consent info, so the answers follow any change
        // at once.
        return ConsentSdk.forContext(this.context).provider.createInfo().getConsentStatus();
    }

    public final boolean isAvailable() {
        ConsentInformation.ConsentStatus status = status();
        return status == ConsentInformation.ConsentStatus.OBTAINED || status == ConsentInformation.ConsentStatus.NOT_REQUIRED;
    }

    /** No consent form applies to this user, so the app's own personalisation switch is offered. */
    public final boolean canPersonalizeAds() {
        return status() == ConsentInformation.ConsentStatus.NOT_REQUIRED;
    }

    public final boolean isConsentCallRequired() {
        // Exactly the negation of canPersonalizeAds, so even an OBTAINED status still counts as
        // needing the call.
        return status() != ConsentInformation.ConsentStatus.NOT_REQUIRED;
    }
}
