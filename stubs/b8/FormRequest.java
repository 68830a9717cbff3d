// Stand-in for the consent service's form request: loads one consent form and answers on the calling (main) thread.
package b8;

import consent.api.ConsentFormLoadListener;
import consent.api.FormError;
import consent.api.LoadFailureListener;
import consent.form.ConsentForm;

public final class FormRequest {
    public final FormData form;

    public FormRequest(FormData form) {
        this.form = form;
    }

    public final void load(ConsentFormLoadListener onLoaded, LoadFailureListener onFailed) {
        if (this.form == null) {
            onFailed.onLoadFailed(new FormError(3, "No available form can be built."));
            return;
        }
        onLoaded.onConsentFormLoaded(new ConsentForm());
    }
}
