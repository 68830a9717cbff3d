// Stand-in for the consent service's consent information. With no consent server, an update answers that consent is required until a choice has been
// stored.
package consent.form;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

import privacy.PrivacyStatus;
import progress.ProgressListener;
import request.ConsentParams;

public final class ConsentInformation implements b8.x0_2 {
    public enum ConsentStatus { UNKNOWN, NOT_REQUIRED, REQUIRED, OBTAINED }

    /**
     * The consent service's own preferences file.
     */
    public static final class Store {
        public final SharedPreferences prefs;

        public Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }

    /** The privacy options form data once an update has brought one. */
    public static final class FormStore {
        public final AtomicReference<Object> form = new AtomicReference<>();
    }

    public final Context context;
    public final Object lock = new Object();
    public boolean updateRequested;
    public boolean updating;
    public ConsentParams params;
    public final Store store;
    public final FormStore formStore = new FormStore();
    public final ProgressListener loader = new ProgressListener(this);

    public ConsentInformation(Context context) {
        this.context = context;
        this.store = new Store(context.getSharedPreferences("consent_info", Context.MODE_PRIVATE));
    }

    public final boolean isInitialized() {
        return this.store.prefs.contains("consent_status");
    }

    public final ConsentStatus getConsentStatus() {
        return ConsentStatus.values()[this.store.prefs.getInt("consent_status", 0)];
    }

    /** A user asked for consent (and who may have given it) may change the choice. */
    @Override
    public final j9.d_2 a() {
        switch (getConsentStatus()) {
            case REQUIRED:
            case OBTAINED:
                return j9.d_2.REQUIRED;
            case NOT_REQUIRED:
                return j9.d_2.NOT_REQUIRED;
            default:
                return j9.d_2.UNKNOWN;
        }
    }

    public final PrivacyStatus getPrivacyStatus() {
        return PrivacyStatus.valueOf(a().name());
    }

    public final void setConsentStatus(ConsentStatus status) {
        this.store.prefs.edit().putInt("consent_status", status.ordinal()).apply();
    }

    /** An update may be asked for once the app has started the consent flow. */
    public final boolean canRequest() {
        synchronized (this.lock) {
            return this.updateRequested;
        }
    }

    public final void setUpdating(boolean updating) {
        synchronized (this.lock) {
            this.updating = updating;
        }
    }
}
