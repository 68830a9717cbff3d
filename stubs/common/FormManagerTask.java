// Stand-in for the consent service's form manager task. Kind 1: loads the privacy options form again when the consent information holds form data.
package common;

import consent.form.ConsentForm;

public final class FormManagerTask implements Runnable {
    public final int kind;
    public final FormManager formManager;

    public FormManagerTask(int kind, FormManager formManager) {
        this.kind = kind;
        this.formManager = formManager;
    }

    @Override
    public void run() {
        if (this.formManager.consentInfo.formStore.form.get() != null) {
            this.formManager.loadedForm.set(new ConsentForm());
        }
    }
}
