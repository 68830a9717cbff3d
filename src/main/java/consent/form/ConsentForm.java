package consent.form;

import android.app.Activity;

import consent.api.DismissListener;

/**
 * Stand-in for the consent service's form: no form can be shown here, so it closes at once as a
 * user who made no consent choice, and the choice is recorded as made.
 */
public final class ConsentForm {
    public final ConsentInformation info;

    public ConsentForm(ConsentInformation info) {
        this.info = info;
    }

    public final void show(Activity activity, DismissListener listener) {
        this.info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        listener.onDismissed(null);
    }

    public final void load(Activity activity, DismissListener listener) {
        show(activity, listener);
    }
}
