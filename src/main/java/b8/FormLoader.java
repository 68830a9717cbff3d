package b8;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import e7.FormComponentBuilder;

/**
 * Holds the consent form ready to be built; the stand-in always has its own form at hand.
 */
public final class FormLoader {
    public final AtomicReference<FormData> cachedForm = new AtomicReference<>(new FormData());
    public final LazyProvider formBuilderProvider;

    public FormLoader(Context context) {
        this.formBuilderProvider = new LazyProvider(() -> new FormComponentBuilder(context));
    }
}
