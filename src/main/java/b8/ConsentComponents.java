package b8;

import android.content.Context;

/**
 * Stand-in for the consent service's component graph: one per process.
 */
public final class ConsentComponents {
    private static ConsentComponents instance;
    public final LazyProvider formLoaderProvider;

    private ConsentComponents(Context context) {
        this.formLoaderProvider = new LazyProvider(() -> new FormLoader(context));
    }

    public static synchronized ConsentComponents get(Context context) {
        if (instance == null) {
            instance = new ConsentComponents(context.getApplicationContext());
        }
        return instance;
    }
}
