// Stand-in for the consent service's form loader: holds the consent form ready to be built, always its own form.
package b8;

import java.util.concurrent.atomic.AtomicReference;

import e7.FormComponentBuilder;

public final class FormLoader {
    public final AtomicReference<FormData> cachedForm = new AtomicReference<>(new FormData());
    public final LazyProvider formBuilderProvider = new LazyProvider(FormComponentBuilder::new);
}
