package common;

import android.app.Activity;

import consent.api.DismissListener;

/**
 * The loaded privacy options form; showing it hands over to the consent service's form.
 */
public final class ConsentForm {
    public final FormManager formManager;

    public ConsentForm(FormManager formManager) {
        this.formManager = formManager;
    }

    public void show(Activity activity, DismissListener listener) {
        this.formManager.loadedForm.compareAndSet(this, null);
        new consent.form.ConsentForm(this.formManager.consentInfo.info).show(activity, listener);
    }
}
