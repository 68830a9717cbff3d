// Stand-in for the consent service's form load success listener.
package consent.api;

import consent.form.ConsentForm;

public interface ConsentFormLoadListener {
    void onConsentFormLoaded(ConsentForm consentForm);
}
