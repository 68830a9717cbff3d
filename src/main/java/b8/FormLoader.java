package b8;

import java.util.concurrent.atomic.AtomicReference;

import e7.FormComponentBuilder;

/**
 * Holds the consent form ready to be built; the stand-in always has its own form at hand.
 */
public final class FormLoader {
    public final AtomicReference<FormData> cachedForm = new AtomicReference<>(new FormData());
    public final LazyProvider formBuilderProvider = new LazyProvider(FormComponentBuilder::new);
}
