// Stand-in for the consent service's request loader: runs a consent-information update off the main thread and answers on it. With no consent server,
// consent counts as required until a choice has been stored.
package progress;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import consent.api.FormError;
import consent.api.InfoUpdateFailureListener;
import consent.form.ConsentInformation;
import j9.ConsentUpdateListener;
import request.ConsentParams;

public final class ProgressListener {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ConsentInformation info;

    public ProgressListener(ConsentInformation info) {
        this.info = info;
    }

    public final void requestUpdate(ConsentParams params, ConsentUpdateListener onUpdated, InfoUpdateFailureListener onFailure) {
        synchronized (this.info.lock) {
            if (!this.info.updateRequested) {
                this.mainHandler.post(() -> onFailure.onInfoUpdateFailed(new FormError(1, "No update was requested.")));
                return;
            }
        }
        ConsentInformation.ConsentStatus status = this.info.getConsentStatus();
        if (status != ConsentInformation.ConsentStatus.OBTAINED && status != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            this.info.setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        }
        this.mainHandler.post(onUpdated::onUpdated);
    }
}
