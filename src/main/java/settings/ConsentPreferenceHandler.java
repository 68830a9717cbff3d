/*
 * Handles the ad-consent entries of the settings screen. Changing the personalise-ads preference
 * only shows an informational dialog. A click walks the consent state to decide whether to report
 * a status, start a consent-information update or show a loaded form. Every outcome goes through
 * one ConsentDismissListener built on the shared ConsentManager: status codes 0 to 3 are posted to
 * the main-thread handler, and a shown form receives the listener directly.
 */
package settings;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import progress.ProgressListener;

import common.ConfigWrapper;
import b8.ConsentComponents;
import consent.form.ConsentForm;
import consent.form.ConsentInformation;
import common.FormManager;
import common.FormManagerTask;
import b8.LazyProvider;
import common.ListenerNotifier;
import common.MainThread;

import consent.ConsentFormListener;
import consent.ConsentDismissListener;
import consent.ConsentManager;

import app.dialog.DialogFactory;

import java.io.Serializable;
import java.util.concurrent.Executor;

import list.ListCallback;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.SettingsActivity;

import preference.PreferenceChangeListener;
import preference.PreferenceClickListener;

import privacy.PrivacyStatus;
import request.ConsentParams;

import consentsdk.ConsentRequest;

public final class ConsentPreferenceHandler implements PreferenceChangeListener, PreferenceClickListener {
    public final SettingsActivity.SettingsFragment settingsFragment;
    public final ConsentManager adsConsentState;

    public ConsentPreferenceHandler(SettingsActivity.SettingsFragment settingsFragment, ConsentManager state) {
        this.settingsFragment = settingsFragment;
        this.adsConsentState = state;
    }

    @Override
    public boolean onPreferenceChange(Preference p, Serializable v) {
        FragmentActivity activity = this.settingsFragment.requireActivity();
        DialogFactory.createInfoDialog(activity, R.string.userConsentSettingsPersonalizeAdsDialogTitle,
                R.string.userConsentSettingsPersonalizeAdsDialogSummary).show();
        // Returns false for every value after showing the dialog, so the change is reported as not
        // accepted.
        return false;
    }

    @Override
    public void onPreferenceClick(Preference p) {
        FragmentActivity activity = this.settingsFragment.requireActivity();
        ConsentManager state = this.adsConsentState;
        ConsentDismissListener actionListener = new ConsentDismissListener(state, 1);
        FormManager consentPrimer = (FormManager) ((LazyProvider) ConsentComponents.get(activity).formManager).get();
        MainThread.ensureMainThread();
        ConsentInformation consentInfo = (ConsentInformation) ((LazyProvider) ConsentComponents.get(activity).consentInformation).get();
        if (consentInfo == null) {
            MainThread.handler.post(new ListenerNotifier(actionListener, 0));
            return;
        }
        // Either a form already held in the form store or a NOT_REQUIRED privacy status skips the
        // update path. Example: with no stored form and a NOT_REQUIRED status, control reaches the
        // else branch, which posts code 2.
        boolean needsPrivacyForm = true;
        if (consentInfo.formStore.form.get() != null) {
            needsPrivacyForm = false;
        } else if (consentInfo.getPrivacyStatus() == PrivacyStatus.NOT_REQUIRED) {
            needsPrivacyForm = false;
        }

        if (needsPrivacyForm) {
            // No form is loaded yet: report it and start a consent info update if none is running
            MainThread.handler.post(new ListenerNotifier(actionListener, 1));
            if (consentInfo.canRequest()) {
                boolean requestInProgress;
                // The updating flag is read under consentInfo.lock, and an update is started only
                // when it is false.
                synchronized (consentInfo.lock) {
                    requestInProgress = consentInfo.updating;
                }
                if (!requestInProgress) {
                    // The flag is set before the task is queued, so a later click sees an update
                    // in progress and does not queue a second one.
                    consentInfo.setUpdating(true);
                    ConsentParams updateRequestParams = consentInfo.params;
                    ListCallback callback = new ListCallback(5, consentInfo);
                    ConfigWrapper wrapper = new ConfigWrapper(consentInfo);
                    ProgressListener manager = consentInfo.loader;
                    // The request runs on the loader's executor with the activity, the stored
                    // params and callbacks bound to consentInfo. The method then returns without
                    // touching the flag again.
                    ConsentRequest updateTask = new ConsentRequest(manager, activity, updateRequestParams, callback, wrapper);
                    ((Executor) manager.executor).execute(updateTask);
                    return;
                }
            }

            consentInfo.canRequest();
            consentInfo.setUpdating(false);
        } else {
            if (consentInfo.getPrivacyStatus() == PrivacyStatus.NOT_REQUIRED) {
                MainThread.handler.post(new ListenerNotifier(actionListener, 2));
                return;
            }

            // This form comes from the form manager, not from the form store checked above. If it
            // has not loaded, code 3 is posted.
            ConsentForm consentForm = (ConsentForm) consentPrimer.loadedForm.get();
            if (consentForm == null) {
                MainThread.handler.post(new ListenerNotifier(actionListener, 3));
                return;
            }
            consentForm.show(activity, actionListener);
            // After the form is shown, a FormManagerTask with argument 1 is queued on the form
            // manager's own executor.
            consentPrimer.executor.execute(new FormManagerTask(1, consentPrimer));
        }
    }
}
