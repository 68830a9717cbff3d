// Stand-in for the consent service's update success step. Kind 5: ends a consent information update of the privacy settings; where privacy options
// apply, the update brings form data and the privacy options form is loaded.
package list;

import b8.ConsentComponents;
import b8.FormData;
import common.FormManager;
import common.FormManagerTask;
import consent.form.ConsentInformation;
import j9.ConsentUpdateListener;
import privacy.PrivacyStatus;

public final class ListCallback implements ConsentUpdateListener {
    public final int kind;
    public final Object target;

    public ListCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onUpdated() {
        ConsentInformation consentInfo = (ConsentInformation) this.target;
        consentInfo.setUpdating(false);
        if (consentInfo.getPrivacyStatus() == PrivacyStatus.REQUIRED) {
            consentInfo.formStore.form.set(new FormData());
            FormManager formManager = (FormManager) ConsentComponents.get(consentInfo.context).formManager.get();
            new FormManagerTask(1, formManager).run();
        }
    }
}
