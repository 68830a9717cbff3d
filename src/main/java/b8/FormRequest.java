package b8;

import android.content.Context;

import consent.api.ConsentFormLoadListener;
import consent.api.FormError;
import consent.api.LoadFailureListener;
import consent.form.ConsentForm;
import consentsdk.ConsentSdk;

/**
 * Loads one consent form and answers on the calling (main) thread.
 */
public final class FormRequest {
    public final Context context;
    public final FormData form;

    public FormRequest(Context context, FormData form) {
        this.context = context;
        this.form = form;
    }

    public final void load(ConsentFormLoadListener onLoaded, LoadFailureListener onFailed) {
        if (this.form == null) {
            onFailed.onLoadFailed(new FormError(3, "No available form can be built."));
            return;
        }
        onLoaded.onConsentFormLoaded(new ConsentForm(ConsentSdk.forContext(this.context).provider.createInfo()));
    }
}
