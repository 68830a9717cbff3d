package common;

import android.content.Context;

/**
 * Stand-in for the consent service's components as the privacy settings use them: the consent
 * information and the privacy options form, one of each per process.
 */
public final class ConsentComponents {
    private static ConsentComponents instance;
    public final LazyValue consentInformation;
    public final LazyValue formManager;

    private ConsentComponents(Context context) {
        this.consentInformation = new LazyValue(() -> new ConsentInfo(context));
        this.formManager = new LazyValue(() -> new FormManager((ConsentInfo) this.consentInformation.get()));
    }

    public static synchronized ConsentComponents from(Context context) {
        if (instance == null) {
            instance = new ConsentComponents(context.getApplicationContext());
        }
        return instance;
    }
}
