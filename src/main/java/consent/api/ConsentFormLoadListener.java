package consent.api;

import consent.form.ConsentForm;

/** Stand-in for the consent service's form load success listener. */
public interface ConsentFormLoadListener {
    void onConsentFormLoaded(ConsentForm consentForm);
}
