// Stand-in entry of the consent service: one provider per process.
package consentsdk;

import android.content.Context;

public final class ConsentSdk {
    private static ConsentSdk instance;
    public final ConsentProvider provider;

    private ConsentSdk(Context context) {
        this.provider = new ConsentProvider(context.getApplicationContext());
    }

    public static synchronized ConsentSdk forContext(Context context) {
        if (instance == null) {
            instance = new ConsentSdk(context);
        }
        return instance;
    }
}
