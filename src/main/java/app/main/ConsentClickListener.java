/*
 * Handles clicks for a PolicyAcceptFragment in one of two modes. Mode 0 records acceptance with
 * personalized ads enabled and accepted policy version 2, then posts a follow-up task for the host
 * to the main thread. Any other mode clears the session and exits the host activity.
 */
package app.main;

import android.view.View;

import app.media5.AdManager;
import app.prefs.PrefsReader;
import settings2.AppSettings;
import app.common.MainHandler;

public final class ConsentClickListener implements View.OnClickListener {
    public final PolicyAcceptFragment host;
    public int mode;

    public ConsentClickListener(PolicyAcceptFragment policyAcceptFragment, int i) {
        mode = i;
        host = policyAcceptFragment;
    }

    public ConsentClickListener(PolicyAcceptFragment policyAcceptFragment, int i, int flags) {
        // Folds the index to 0 or 1: only 1 keeps the exit behaviour and every other value selects
        // acceptance; flags is not used.
        this(policyAcceptFragment, i != 1 ? 0 : 1);
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PrefsReader prefsReader = AppSettings.preferences;
                prefsReader.putBoolean2("userConsentSettingsPersonalizeAds", true);
                prefsReader.prefs.edit().putInt("currentAcceptedPolicyVersion", 2).apply();
                MainHandler.post(new androidx.activity.b_2(25, host));
                return;
            default:
                AdManager.clearSessionAndExit(host.requireActivity());
                return;
        }
    }
}
