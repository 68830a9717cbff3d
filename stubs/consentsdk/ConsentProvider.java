// Stand-in for the consent service's provider: hands out the process's one consent information.
package consentsdk;

import android.content.Context;

import consent.form.ConsentInformation;

public final class ConsentProvider {
    public final Context context;
    private ConsentInformation info;

    public ConsentProvider(Context context) {
        this.context = context;
    }

    public final synchronized ConsentInformation createInfo() {
        if (this.info == null) {
            this.info = new ConsentInformation(this.context);
        }
        return this.info;
    }
}
