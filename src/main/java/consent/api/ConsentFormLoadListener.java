package consent.api;

import consent.form.ConsentForm;

public interface ConsentFormLoadListener {
    void onConsentFormLoaded(ConsentForm consentForm);
}
