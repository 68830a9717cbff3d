package list;

import b8.FormData;
import common.ConsentComponents;
import common.ConsentInfo;
import common.FormManager;
import common.FormManagerTask;
import j9.ConsentUpdateListener;
import privacy.PrivacyStatus;

/**
 * Kind 5: ends a consent information update of the privacy settings; where privacy options apply,
 * the update brings form data and the privacy options form is loaded.
 */
public final class ListCallback implements ConsentUpdateListener {
    public final int kind;
    public final Object target;

    public ListCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onUpdated() {
        ConsentInfo consentInfo = (ConsentInfo) this.target;
        consentInfo.finishUpdate();
        if (consentInfo.getPrivacyStatus() == PrivacyStatus.REQUIRED) {
            consentInfo.formStore.form.set(new FormData());
            FormManager formManager = (FormManager) ConsentComponents.from(consentInfo.context).formManager.get();
            new FormManagerTask(1, formManager).run();
        }
    }
}
