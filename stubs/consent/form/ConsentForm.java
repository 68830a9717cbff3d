// Stand-in for the consent service's form: no form can be shown here, so it closes at once as a user who has not consented; the consent status stays
// as the last update left it (REQUIRED).
package consent.form;

import android.app.Activity;

import consent.api.DismissListener;

public final class ConsentForm {
    public final void show(Activity activity, DismissListener listener) {
        listener.onDismissed(null);
    }
}
