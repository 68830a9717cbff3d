// Stand-in for the consent service's form component builder: builds the request that loads the form set on it.
package e7;

import b8.FormData;
import b8.FormRequest;
import b8.LazyProvider;

public final class FormComponentBuilder {
    public FormData form;

    public final Built build() {
        FormData form = this.form;
        return new Built(new LazyProvider(() -> new FormRequest(form)));
    }

    public static final class Built {
        public final LazyProvider formRequestProvider;

        public Built(LazyProvider formRequestProvider) {
            this.formRequestProvider = formRequestProvider;
        }
    }
}
