// Stand-in for the consent service's form error notice: tells the form's listener why no privacy options form was shown: 0 no consent information, 1
// the form is still being loaded, 2 no form is required, 3 no form is loaded.
package common;

import consent.api.DismissListener;
import consent.api.FormError;

public final class ListenerNotifier implements Runnable {
    private static final String[] MESSAGES = {
            "No consent information.",
            "The privacy options form is being loaded.",
            "Privacy options are not required.",
            "No privacy options form is loaded."
    };

    public final DismissListener listener;
    public final int code;

    public ListenerNotifier(DismissListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        this.listener.onDismissed(new FormError(this.code, MESSAGES[this.code]));
    }
}
