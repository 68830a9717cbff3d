// Stand-in for the consent service's component graph: one per process, with the consent form loader, the consent information and the privacy options
// form.
package b8;

import android.content.Context;

import common.FormManager;
import consent.form.ConsentInformation;
import consentsdk.ConsentSdk;

public final class ConsentComponents {
    private static ConsentComponents instance;
    public final LazyProvider formLoaderProvider;
    public final LazyProvider consentInformation;
    public final LazyProvider formManager;

    private ConsentComponents(Context context) {
        this.formLoaderProvider = new LazyProvider(FormLoader::new);
        this.consentInformation = new LazyProvider(() -> ConsentSdk.forContext(context).provider.createInfo());
        this.formManager = new LazyProvider(() -> new FormManager((ConsentInformation) this.consentInformation.get()));
    }

    public static synchronized ConsentComponents get(Context context) {
        if (instance == null) {
            instance = new ConsentComponents(context.getApplicationContext());
        }
        return instance;
    }
}
