/*
 * Runs the start-up work shared by the two main fragments and connects them to local broadcasts,
 * consent handling and preferences. register, called from onCreate, sets up the
 * SHOW_WEB_BROWSER_MSG receiver, an update check, remote config, consent listeners and the
 * preference listener. unregister, called from onDestroy, removes the receiver, the consent
 * listeners and the preference listener. showBatteryOptimizationDialog, called from onStart,
 * registers dialogHelper for DOWNLOAD_START_RESP, schedules a delayed task and may show a battery
 * optimization dialog. The host unregisters dialogHelper in onStop.
 */
package app.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

import actions.ContextActionListener;
import ads.AdConfig;
import app.media5.AdManager;
import app.analytics.Analytics;
import app.background.BackgroundTask;
import app.browser5.RequestDispatcher;
import app.dialog.DialogFactory;
import app.dialog.DownloadSettingsClickListener;
import app.download.util.DownloadUtils;
import app.logging.BrowserUtils;
import app.net.NetworkChecker;
import newapp.NewAppStore;
import app.stream.StreamResolver;
import app.update.UpdateNotifier;
import config.remote2.RemoteConfigHolder;
import consent.ConsentDismissListener;
import consent.ConsentFormListener;
import consent.ConsentManager;
import consent.ConsentStatusListener;
import app.promo.DefaultLimits;
import app.promo.GoProDialogPolicy;
import app.promo.PromoConfig;
import events.TrackSelectionSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;
import promo.StringUtils;
import consent.form.ConsentForm;
import consent.form.ConsentInformation;
import executors.Executors2;
import app.player4.ColorAttributes;
import app.common.MainHandler;

public final class StartupHelper implements ConsentFormListener, ConsentStatusListener {
    /**
     * Delay of one second, 1000 ms, before the task that showBatteryOptimizationDialog posts.
     */
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(1L);
    /**
     * Supplies the context and activity for dialogs and for showing the consent form.
     */
    public final FragmentHost hostActivity;
    public final BroadcastReceiver receiver;
    /**
     * Built with the host and the values 15 and 0; registered for DOWNLOAD_START_RESP on every
     * start.
     */
    public final TrackSelectionSettings dialogHelper;

    public StartupHelper(FragmentReceiver fragmentReceiver, FragmentHost fragmentHost) {
        hostActivity = fragmentHost;
        receiver = fragmentReceiver;
        dialogHelper = new TrackSelectionSettings(fragmentHost, 15, 0);
    }

    public final void register(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        DownloadUtils.initializeApp();
        IntentFilter intentFilter = new IntentFilter("SHOW_WEB_BROWSER_MSG");
        ColorAttributes.registerLocalReceiver(receiver, intentFilter);
        NewAppStore newAppStore = new UpdateNotifier();
        // Runs only when the device is online and notifyHolder reports expiry; notifyHolder is
        // marked before the background task is started on Executors2.EXECUTOR.
        if (new NetworkChecker().isOnline() && newAppStore.notifyHolder.isExpired()) {
            StreamResolver.buildUrl("a");
            newAppStore.notifyHolder.markNow();
            newAppStore.ensurePrefs();
            new BackgroundTask(2, newAppStore.prefs, newAppStore.newAppUrl).executeOnExecutor(Executors2.EXECUTOR, new Void[0]);
        }
        List list = AdConfig.ALL_LOCATIONS;
        RemoteConfigHolder.remoteConfig.onCreate();
        com.bumptech.glide.manager.a_2 lifecycleListener = com.bumptech.glide.manager.a_2.a();
        MyApplication.getInstance().addLifecycleListener(lifecycleListener);
        ConsentManager consentManager = ConsentManager.getInstance();
        ConsentInformation consentInfo = consentManager.consentInfo;
        // Consent status is read only if consent info exists and the consent flow was dismissed;
        // uninitialized info counts as status 0.
        if (consentInfo != null && consentManager.dismissed) {
            int consentStatus;
            if (!consentInfo.isInitialized()) {
                consentStatus = 0;
            } else {
                consentStatus = consentInfo.store.prefs.getInt("consent_status", 0);
            }
            // For status 1 or 3, a task is posted once for the shared a_2 instance, guarded by its
            // b flag; any other status adds this helper as a dismiss listener instead.
            if (consentStatus == 1 || consentStatus == 3) {
                com.bumptech.glide.manager.a_2 startupTarget = com.bumptech.glide.manager.a_2.a();
                if (!startupTarget.b) {
                    MainHandler.post(new androidx.activity.b_2(26, startupTarget));
                    startupTarget.b = true;
                }
            } else {
                ConsentManager.getInstance().dismissListeners.add(this);
            }
        } else {
            // With no consent info, or with the flow not dismissed, this helper waits as a dismiss
            // listener.
            ConsentManager.getInstance().dismissListeners.add(this);
        }
        // If no consent form is loaded yet, this helper waits as a load listener; otherwise the
        // loaded form is shown over the host activity.
        if (ConsentManager.getInstance().consentForm == null) {
            ConsentManager.getInstance().loadListeners.add(this);
        } else {
            ConsentManager consentManager2 = ConsentManager.getInstance();
            Activity hostActivity = this.hostActivity.getHostActivity();
            ConsentForm consentForm = consentManager2.consentForm;
            if (consentForm != null) {
                consentForm.show(hostActivity, new ConsentDismissListener(consentManager2, 0));
            } else {
                StreamResolver.buildUrl("f");
            }
        }
        Context hostContext = this.hostActivity.getHostContext();
        // Shows the promotion interstitial with an empty URL when any of the three policies asks
        // for it, the same test MainMenuHelper uses.
        if (PromoConfig.promoConfig.shouldShowPrompt() || DefaultLimits.DEFAULT_LIMITS.shouldShowPrompt() || GoProDialogPolicy.shouldShowGoProDialog()) {
            StringUtils.showInterstitial(hostContext, "");
        }
        // The caller passes itself as the listener and must pass the same object to unregister.
        BrowserUtils.preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public final void unregister(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        ColorAttributes.unregisterLocalReceiver(receiver);
        // Removes this helper from both consent listener lists, whichever branch of register added
        // it.
        ConsentManager.getInstance().loadListeners.remove(this);
        ConsentManager.getInstance().dismissListeners.remove(this);
        com.bumptech.glide.manager.a_2.a().b();
        BrowserUtils.preferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public final void showBatteryOptimizationDialog() {
        // Registered on every call; callers pair it with ColorAttributes.unregisterLocalReceiver in
        // onStop.
        ColorAttributes.registerLocalReceiver(dialogHelper, new IntentFilter("DOWNLOAD_START_RESP"));
        // Posted again on every call, each time with the TIMEOUT_MS delay.
        androidx.activity.b_2 delayedTask = new androidx.activity.b_2(24, this);
        long j = TIMEOUT_MS;
        MainHandler.handler.postDelayed(delayedTask, j);
        if (com.bumptech.glide.manager.a_2.a().c) {
            AdManager.getInterstitialAds().onPause();
        }
        Context hostContext = hostActivity.getHostContext();
        DownloadUtils.initProblemDialogState();
        // The dialog is skipped for good once the don't-show-again flag is set.
        if (DownloadUtils.downloadProblemState.getBoolean("dontShowBackgroundBatteryOptimizationDialog", false)) {
            return;
        }
        DownloadUtils.initProblemDialogState();
        // Shown only after a recorded battery optimization problem; the flag is cleared right
        // after, so each recorded problem gives one dialog and one impression event.
        if (DownloadUtils.downloadProblemState.getBoolean("hadBackgroundDownloadBatteryOptimizationProblem", false)) {
            DialogFactory.createDontShowAgainDialogFromResIds(hostContext, R.string.backgroundDownloadBatteryOptimizationProblemDialogTitle,
                    R.string.backgroundDownloadBatteryOptimizationProblemDialogSummary, false,
                    R.string.backgroundDownloadBatteryOptimizationProblemDialogOpenSettingsButton,
                    R.string.closeButton, new ContextActionListener(4, hostContext), new DownloadSettingsClickListener(0), new RequestDispatcher(6)).show();
            DownloadUtils.initProblemDialogState();
            DownloadUtils.downloadProblemState.putBoolean2("hadBackgroundDownloadBatteryOptimizationProblem", false);
            Analytics.logParam("impression", "battery_optimization_problem_popup");
        }
    }
}
