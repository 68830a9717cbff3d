package common;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the privacy options form loaded once the consent information holds form data; showing the
 * form uses it up.
 */
public final class FormManager {
    public final ConsentInfo consentInfo;
    public final AtomicReference<Object> loadedForm = new AtomicReference<>();
    public final Executor executor = MainThread.handler::post;

    public FormManager(ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
    }
}
