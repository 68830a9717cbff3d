// Stand-in for the consent service's privacy options form manager: keeps the form loaded once the consent information holds form data.
package common;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import consent.form.ConsentInformation;

public final class FormManager {
    public final ConsentInformation consentInfo;
    public final AtomicReference<Object> loadedForm = new AtomicReference<>();
    public final Executor executor = MainThread.handler::post;

    public FormManager(ConsentInformation consentInfo) {
        this.consentInfo = consentInfo;
    }
}
