package common;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import client.ConsentClient;
import consent.form.ConsentInformation;
import consentsdk.ConsentSdk;
import privacy.PrivacyStatus;
import privacy.RequestParameters;

/**
 * The process's consent information as the privacy options form reads it, with the form data the
 * last update brought.
 */
public final class ConsentInfo {
    /** The form data once an update has brought one. */
    public static final class FormStore {
        public final AtomicReference<Object> form = new AtomicReference<>();
    }

    public final Context context;
    public final ConsentInformation info;
    public final Object lock;
    public boolean updating;
    public final FormStore formStore = new FormStore();
    public final RequestParameters requestParameters;
    public final ConsentClient client;

    public ConsentInfo(Context context) {
        this.context = context;
        this.info = ConsentSdk.forContext(context).provider.createInfo();
        this.lock = this.info.lock;
        this.requestParameters = new RequestParameters(this.info);
        this.client = new ConsentClient(this.info);
    }

    public PrivacyStatus getPrivacyStatus() {
        switch (this.info.getConsentStatus()) {
            case NOT_REQUIRED:
                return PrivacyStatus.NOT_REQUIRED;
            case REQUIRED:
            case OBTAINED:
                return PrivacyStatus.REQUIRED;
            default:
                return PrivacyStatus.UNKNOWN;
        }
    }

    /** An update may be asked for once the app has started the consent flow. */
    public boolean canRequest() {
        synchronized (this.lock) {
            return this.info.updateRequested;
        }
    }

    public void setUpdating(boolean updating) {
        synchronized (this.lock) {
            this.updating = updating;
        }
    }

    public void finishUpdate() {
        setUpdating(false);
    }
}
