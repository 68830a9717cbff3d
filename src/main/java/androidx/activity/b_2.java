/*
 * Bundles many unrelated deferred actions behind one Runnable: the constructor stores a kind
 * selector and a target object, and run() switches on the kind, casts the target to the type that
 * kind expects and performs one action on it. The actions include a countdown on a shared counter,
 * a locale sync on API 33 and up, activity recreation, media surface teardown, player UI updates,
 * passcode entry steps, a settings summary, startup dialogs, ads SDK startup and a download list
 * reload. Instances hold no state of their own; each action works through its target and static
 * singletons. A caller must pair each kind with a target of the matching type, or the cast in
 * run() throws ClassCastException.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Surface;

import androidx.preference.Preference;

import b8.a0_2;

import com.github.appintro.AppIntroBase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.ff_2;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.yk_2;

import g.j0_2;
import app.executor.n0_2;
import app.executor.SerialExecutor;
import g.v_2;
import g.w_2;
import app.executor.AppCompatDelegate;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.libcommon.mediaplayer.activity.internal.CustomPlayerView;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.activity.SettingsActivity;
import valnonix.apps.vd.application.MyApplication;

import app.dialog.DialogFactory;

import y1.f0_2;

import z6.b1_2;
import z6.g2_2;
import z6.i2_2;
import z6.j2_2;
import z6.q_2;

import config.remote.Callback;
import app.files.DownloadsFragment;
import app.files.FileViewContainerFragment;
import app.download.adapter.DownloadListAdapter;
import app.main.FragmentHost;
import app.main.PolicyAcceptFragment;
import app.main.StartupHelper;
import newapp.NewAppStore;
import xj.PrefsNewAppStore;
import ad.DialogActions;
import app.stream.StreamResolver;
import nc.ResultListener;
import app.logging.BrowserUtils;
import settings2.AppSettings;
import app.prefs.PrefsReader;
import app.prefs2.TimedPrefsGate;
import ads.display.GuardedAdDisplayer;
import app.ads.banner.AdBannerSlot;
import mc.InitCompleteListener;
import app.browser5.ServiceLocator;
import app.download4.DownloadIntentFactory;
import app.model.DownloadTask;
import pinlock2.PinLockActivity;
import app.player4.ColorAttributes;
import convert.ConvertUtils;
import flags.BitFlags;
import ads.AdManager;
import n6.DisplayOptions;

public final class b_2 implements Runnable {
    /**
     * Chooses the branch run() takes; any value without its own case goes to the default branch.
     */
    public final int a;
    /**
     * Target of the action; its runtime type must match the cast done by the case selected by a.
     */
    public final Object b;

    public b_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    /**
     * Counts down source.l under the lock source.b, doing nothing once source.m is set: when the
     * count reaches exactly zero it calls source.a(), and when it drops below zero it reports an
     * IllegalStateException through f. For example l = 1 becomes 0 and triggers a(), while l = 0
     * becomes -1 and triggers the failure path.
     */
    private final void a() {
        g2.f_2 source = (g2.f_2) this.b;
        // The lock keeps the read, decrement and zero test atomic, so two concurrent runs cannot
        // both see the same count.
        synchronized (source.b) {
            if (!source.m) {
                long remaining = source.l - 1L;
                source.l = remaining;
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        source.f(new IllegalStateException());
                    } else {
                        source.a();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        int kind = this.a;
        switch (kind) {
            case 0:
                ((h_2) this.b).invalidateMenu();
                return;
            case 1:
                i_2.a((i_2) this.b);
                return;
            case 2:
                ((o_2) this.b).b();
                return;
            // Runs once per install on API 33 and up: copies the stored locale string into the
            // system locale service, then enables the holder component so later runs skip the
            // work.
            case 3:
                Context context = (Context) this.b;
                if (Build.VERSION.SDK_INT >= 33) {
                    SerialExecutor delegateInit = AppCompatDelegate.a;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = context.getPackageManager();
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED; an enabled holder component
                    // means this sync has already happened.
                    if (packageManager.getComponentEnabledSetting(componentName) != 1) {
                        m0.j_2 locales = AppCompatDelegate.c;
                        // When a0_2.r() is true, the locales come from the locale service of the
                        // first delegate that is still reachable and has a context; otherwise the
                        // cached AppCompatDelegate.c is used, or the empty list b when it is null.
                        if (a0_2.r()) {
                            Object localeService = null;
                            t.g_2 delegates = AppCompatDelegate.sActivityDelegates;
                            t.j_2 iterator = new t.b_2(delegates);
                            // Cleared weak references and delegates without a context are skipped,
                            // so the loop can end with no service, which yields the empty list.
                            while (iterator.hasNext()) {
                                AppCompatDelegate delegate = (AppCompatDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate != null) {
                                    Context delegateContext = ((n0_2) delegate).H;
                                    if (delegateContext != null) {
                                        localeService = delegateContext.getSystemService(Context.LOCALE_SERVICE);
                                        break;
                                    }
                                }
                            }
                            if (localeService != null) {
                                locales = new m0.j_2(new m0.n_2(w_2.a(localeService)));
                            } else {
                                locales = m0.j_2.b;
                            }
                        } else if (locales == null) {
                            locales = m0.j_2.b;
                        }
                        // Stored locales are written to the system only when the system list is
                        // empty, so a value already set there is never overwritten.
                        if (locales.a.isEmpty()) {
                            String storedLocales = com.bumptech.glide.e_2.r(context);
                            Object systemService = context.getSystemService(Context.LOCALE_SERVICE);
                            if (systemService != null) {
                                w_2.b(systemService, v_2.a(storedLocales));
                            }
                        }
                        // The flag value 1 is DONT_KILL_APP, so enabling the marker component does
                        // not restart the process.
                        packageManager.setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path, including devices below API 33 where nothing was synced.
                AppCompatDelegate.C = true;
                return;
            case 4:
                Activity activity = (Activity) this.b;
                int recreatorInit = e0.g_2.b;
                // A finishing activity is left alone; recreating it would bring back a screen that
                // is closing.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28, Activity.recreate() is used directly; older levels try the
                    // reflective path below first.
                    if (sdkInt >= 28) {
                        Class<?> recreatorClass = e0.i_2.a;
                        activity.recreate();
                    } else {
                        Class<?> recreatorClass = e0.i_2.a;
                        // On API 26 and 27 the relaunch goes through the reflected method f
                        // instead of recreate().
                        boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = e0.i_2.f;
                        // The reflective path is tried only if f was found whenever it is needed,
                        // and at least one of the reflected members e or d is available.
                        if ((!needsRelaunch || relaunchMethod != null) && (e0.i_2.e != null || e0.i_2.d != null)) {
                            try {
                                // Reads the activity token and its ActivityThread through
                                // reflected fields; if either is null, the plain recreate()
                                // fallback runs.
                                Object token = e0.i_2.c.get(activity);
                                if (token != null) {
                                    Object activityThread = e0.i_2.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        e0.h_2 callbacks = new e0.h_2(activity);
                                        // The callbacks object is registered before the relaunch
                                        // so it sees the lifecycle events that the relaunch
                                        // produces.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = e0.i_2.g;
                                        try {
                                            handler.post(new m.j_2(callbacks, token, 2));
                                            try {
                                                if (!needsRelaunch) {
                                                    activity.recreate();
                                                } else {
                                                    relaunchMethod.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                                }
                                            } finally {
                                                // The finally block posts this second action even
                                                // when the relaunch throws, so the callbacks
                                                // registered above are always followed up.
                                                handler.post(new m.j_2(application, callbacks, 3));
                                            }
                                            // Returning here skips the fallback; any Throwable
                                            // from the reflective steps is swallowed and control
                                            // falls to the plain recreate() below.
                                            return;
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            case 5:
                a0.g_2.x(this.b);
                int delegateState = j0_2.c;
                throw null;
            case 6:
                z1.x_2 collector = (z1.x_2) this.b;
                z1.b_2 eventTime = collector.f();
                // Sends event id 1028 with the current event time through t before k() is called
                // on C.
                collector.t(eventTime, 1028, new z1.v_2(eventTime, 4));
                collector.C.k();
                return;
            case 7:
                d2.g_2 registration = (d2.g_2) this.b;
                // Flag c makes this action one-shot: the listener is notified, the registration
                // removed from A.J and c set, so a second run does nothing.
                if (!registration.c) {
                    d2.k_2 listener = registration.b;
                    if (listener != null) {
                        listener.a(registration.a);
                    }
                    registration.A.J.remove(registration);
                    registration.c = true;
                    return;
                }
                return;
            case 8:
                ((d2.d_2) this.b).a(null);
                return;
            case 9:
                a();
                return;
            case 11:
                q2.k_2 surfaceView = (q2.k_2) this.b;
                Surface surface = surfaceView.E;
                if (surface != null) {
                    // Listeners are given a null surface before the surface is released, so none
                    // of them keeps drawing into a released Surface; they are notified only when a
                    // surface exists.
                    for (f0_2 surfaceListener : (CopyOnWriteArrayList<f0_2>) surfaceView.a) {
                        surfaceListener.a.s1(null);
                    }
                }
                // Both the texture and the surface are released, and the fields are cleared so a
                // later teardown finds nothing left to release twice.
                SurfaceTexture surfaceTexture = surfaceView.D;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                surfaceView.D = null;
                surfaceView.E = null;
                return;
            case 12:
                y3.e_2 controlView = (y3.e_2) this.b;
                int controlViewInit = y3.e_2.p0;
                controlView.d(false);
                return;
            case 13:
                y3.w_2 overlayView = (y3.w_2) this.b;
                float[] overlayViewInit = y3.w_2.V0;
                overlayView.o();
                return;
            case 14:
                AppIntroBase.h((AppIntroBase) this.b);
                return;
            case 15:
                n6.j_2 source = (n6.j_2) this.b;
                ((o6.j_2) source.d).l(new e0.f_2(26, source));
                return;
            case 16:
                ua.c_2 monitor = (ua.c_2) this.b;
                Object monitorInit = ua.c_2.m;
                monitor.b(false);
                return;
            case 17:
                bb.l_2 connectionHolder = (bb.l_2) this.b;
                connectionHolder.e.disconnect();
                // The connection is disconnected first and its streams closed afterwards;
                // IOException and IllegalStateException while closing are ignored because the
                // connection is being dropped anyway.
                try {
                    connectionHolder.e.getInputStream().close();
                    // The error stream is null when there is no error response, so it is closed
                    // only if present.
                    if (connectionHolder.e.getErrorStream() != null) {
                        connectionHolder.e.getErrorStream().close();
                        return;
                    }
                    return;
                } catch (IOException | IllegalStateException ignored) {
                    return;
                }
            case 18:
                // The target arrives wrapped in a Callback and the manager is taken from its
                // target field.
                com.bumptech.glide.manager.a_2 defaultConnectivityMonitor = (com.bumptech.glide.manager.a_2) ((Callback) this.b).target;
                defaultConnectivityMonitor.c = true;
                // Records the current time in the interstitial gate before pausing the
                // interstitial displayer, then calls a() on every banner slot held in A.
                AdManager.initInterstitialPrefs();
                AdManager.prefsInterstitial.markNow();
                ((GuardedAdDisplayer) AdManager.getInterstitialAds()).onPause();
                for (AdBannerSlot adBannerSlot : (List<AdBannerSlot>) defaultConnectivityMonitor.A) {
                    adBannerSlot.a();
                }
                return;
            case 19:
                DisplayOptions displayOptions = (DisplayOptions) this.b;
                // The URL built from displayOptions.b is not kept; only the listener z() callback
                // follows.
                StreamResolver.buildUrl((String) displayOptions.b);
                ((ResultListener) displayOptions.A).z();
                return;
            case 20:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.b;
                CustomPlayerView playerView = videoPlayerActivity.playerView;
                // System UI is hidden only when a player view exists and the static flag j0 is
                // false.
                if (playerView != null && !VideoPlayerActivity.j0) {
                    ColorAttributes.setSystemUiVisible(videoPlayerActivity, playerView, false);
                    return;
                }
                return;
            case 21:
                CustomPlayerView customPlayerView = (CustomPlayerView) this.b;
                int playerViewInit = CustomPlayerView.D0;
                customPlayerView.setCustomErrorMessage(null);
                customPlayerView.q();
                // r0 is reset to -1 after the error message is cleared and q() runs.
                customPlayerView.r0 = -1L;
                return;
            case 22:
                PinLockActivity pinLockActivity = (PinLockActivity) this.b;
                int pinMode = pinLockActivity.mode;
                // Passcode step machine driven by mode. Mode 0 stores the first entry and moves to
                // 3 to confirm it; mode 3 saves on a match or returns to 0 on a mismatch; modes 1,
                // 2 and 4 check the entry against the stored PASSCODE (default "" when none is
                // stored) and then remove it, move to 0 to enter a new one, or unlock. Every
                // failed check calls postActionOnMainThread.
                if (pinMode == 0) {
                    // Example: entering 1234 here keeps 1234 in pendingText; entering 1234 again
                    // in mode 3 saves it, while 1243 resets to mode 0.
                    pinLockActivity.pendingText = pinLockActivity.enteredPin;
                    pinLockActivity.setPinText("");
                    pinLockActivity.mode = 3;
                    pinLockActivity.updateStepText();
                    pinLockActivity.updateForgotButton();
                    return;
                } else if (pinMode != 1) {
                    if (pinMode != 2) {
                        if (pinMode != 3) {
                            if (pinMode == 4) {
                                pinLockActivity.settings.getClass();
                                // Mode 4 unlocks: on a match the result is RESULT_OK (-1) and the
                                // activity closes.
                                if (StreamResolver.settings.preferences.getString("PASSCODE", "").equals(pinLockActivity.enteredPin)) {
                                    pinLockActivity.setResult(-1);
                                    pinLockActivity.finish();
                                    return;
                                }
                                pinLockActivity.postActionOnMainThread();
                                return;
                            }
                            return;
                        } else if (pinLockActivity.enteredPin.equals(pinLockActivity.pendingText)) {
                            pinLockActivity.setResult(-1);
                            pinLockActivity.settings.getClass();
                            StreamResolver.settings.setPasscode(pinLockActivity.enteredPin);
                            pinLockActivity.finish();
                            return;
                        } else {
                            // On a mismatch both entries are discarded and the flow restarts at
                            // mode 0.
                            pinLockActivity.pendingText = "";
                            pinLockActivity.setPinText("");
                            pinLockActivity.mode = 0;
                            pinLockActivity.updateStepText();
                            pinLockActivity.updateForgotButton();
                            pinLockActivity.postActionOnMainThread();
                            return;
                        }
                    }
                    // Mode 2: the current passcode must match before mode 0 lets a new one be
                    // entered.
                    pinLockActivity.settings.getClass();
                    if (StreamResolver.settings.preferences.getString("PASSCODE", "").equals(pinLockActivity.enteredPin)) {
                        pinLockActivity.mode = 0;
                        pinLockActivity.updateStepText();
                        pinLockActivity.updateForgotButton();
                        pinLockActivity.setPinText("");
                        return;
                    }
                    pinLockActivity.postActionOnMainThread();
                    return;
                } else {
                    // Mode 1: a correct entry removes the passcode by storing null, then closes
                    // with RESULT_OK.
                    pinLockActivity.settings.getClass();
                    if (StreamResolver.settings.preferences.getString("PASSCODE", "").equals(pinLockActivity.enteredPin)) {
                        pinLockActivity.setResult(-1);
                        pinLockActivity.settings.getClass();
                        StreamResolver.settings.setPasscode(null);
                        pinLockActivity.finish();
                        return;
                    }
                    pinLockActivity.postActionOnMainThread();
                    return;
                }
            case 23:
                Preference preference = (Preference) this.b;
                int fragmentInit = SettingsActivity.SettingsFragment.defaultValue;
                PrefsReader settingsReader = AppSettings.preferences;
                String[] stringArray = BrowserUtils.application.getResources().getStringArray(R.array.browserSearchEngineValueNames);
                int engineIndex = 1;
                try {
                    // The stored value is a string; when it is missing or cannot be converted,
                    // engineIndex keeps its default of 1.
                    engineIndex = ConvertUtils.toInt(AppSettings.preferences.getString("browserSearchEngine", ""));
                } catch (Exception ignored) {
                }
                // BitFlags.ordinal maps the parsed value to an index into the names array, and
                // that name becomes the preference summary.
                preference.v(stringArray[BitFlags.ordinal(engineIndex)]);
                return;
            case 24:
                StartupHelper startupHelper = (StartupHelper) this.b;
                FragmentHost fragmentHost = startupHelper.hostActivity;
                // Skips all work when the host is no longer alive, so no dialog is shown on a dead
                // screen.
                if (ColorAttributes.isActivityAlive(fragmentHost.getHostFragmentManager())) {
                    NewAppStore newAppStore = new PrefsNewAppStore();
                    DialogActions dialogActions = new DialogActions(startupHelper, 2, newAppStore);
                    Context hostContext = fragmentHost.getHostContext();
                    newAppStore.ensurePrefs();
                    // The dialog is considered only when a new app URL has been stored.
                    if (newAppStore.prefs.contains("NEW_APP_URL_KEY")) {
                        TimedPrefsGate timedPrefsGate = newAppStore.urlHolder;
                        if (timedPrefsGate.isExpired()) {
                            DialogFactory.createTwoButtonDialogFromResIds(hostContext, R.string.newAppAvailableDialogTitle, R.string.newAppAvailableDialogSummary, R.string.newAppAvailableDialogPositiveButton, R.string.newAppAvailableDialogNegativeButton, dialogActions).show();
                            // The gate timestamp is reset right after showing, so the dialog stays
                            // hidden until the gate expires again.
                            timedPrefsGate.markNow();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 25:
                PolicyAcceptFragment policyAcceptFragment = (PolicyAcceptFragment) this.b;
                // The fragment swap runs only if the fragment is still attached to a live
                // activity.
                if (ColorAttributes.isActivityAlive(policyAcceptFragment.getActivity())) {
                    MasterActivity masterActivity = (MasterActivity) policyAcceptFragment.requireActivity();
                    masterActivity.getClass();
                    masterActivity.contentFragment = MasterActivity.createStartFragment();
                    androidx.fragment.app.v0_2 fragmentManager = masterActivity.getSupportFragmentManager();
                    fragmentManager.getClass();
                    // Puts the new start fragment into contentFrame in a new transaction, then
                    // calls h(false) on it.
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.e(R.id.contentFrame, masterActivity.contentFragment, null);
                    transaction.h(false);
                    return;
                }
                return;
            case 26:
                com.bumptech.glide.manager.a_2 optionsApplyingManager = (com.bumptech.glide.manager.a_2) this.b;
                optionsApplyingManager.getClass();
                MyApplication myApplication = MyApplication.getInstance();
                Callback callback = new Callback(10, optionsApplyingManager);
                InitCompleteListener initListener = new InitCompleteListener(callback);
                j2_2 adsInitializer = j2_2.g();
                boolean startInitialization = false;
                // Lock a guards the state flags: b means initialization is in progress, c means it
                // has finished.
                synchronized (adsInitializer.a) {
                    // While initialization runs, the listener is only queued to be told later.
                    if (adsInitializer.b) {
                        ((ArrayList) adsInitializer.e).add(initListener);
                    } else if (adsInitializer.c) {
                        initListener.a(adsInitializer.f());
                    } else {
                        // The first caller marks initialization as started and queues its own
                        // listener; only this caller goes on to start the SDK.
                        adsInitializer.b = true;
                        ((ArrayList) adsInitializer.e).add(initListener);
                        startInitialization = true;
                    }
                }
                if (startInitialization) {
                    // Initialization needs an application context and fails fast without one.
                    if (myApplication == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    synchronized (adsInitializer.d) {
                        try {
                            adsInitializer.d(myApplication);
                            ((b1_2) adsInitializer.f).v1(new i2_2(adsInitializer));
                            ((b1_2) adsInitializer.f).w0(new yk_2());
                            // The stored request configuration is applied only if at least one of
                            // its two int fields differs from -1.
                            if (((s6.o_2) adsInitializer.h).a != -1 || ((s6.o_2) adsInitializer.h).b != -1) {
                                adsInitializer.e((s6.o_2) adsInitializer.h);
                            }
                        } catch (RemoteException remoteException) {
                            // A RemoteException from the setup calls is logged at level 5 and
                            // startup continues.
                            ur.h(5);
                        }
                        ge.a(myApplication);
                        // Two flags pick the thread: executor pr.a when ff_2.a and ge.w9 are both
                        // on, pr.b when ff_2.b and ge.w9 are, otherwise the calling thread.
                        if (((Boolean) ff_2.a.m()).booleanValue() && ((Boolean) q_2.d.c.a(ge.w9)).booleanValue()) {
                            ur.b("Initializing on bg thread");
                            pr.a.execute(new g2_2(adsInitializer, myApplication, 0));
                        } else {
                            if (((Boolean) ff_2.b.m()).booleanValue() && ((Boolean) q_2.d.c.a(ge.w9)).booleanValue()) {
                                pr.b.execute(new g2_2(adsInitializer, myApplication, 1));
                            } else {
                                ur.b("Initializing on calling thread");
                                adsInitializer.i(myApplication);
                            }
                        }
                    }
                }
                // Runs after every branch above: builds a request configuration from -1, -1, no
                // third value, a one-entry device id list and the DEFAULT rating, and passes it to
                // MobileAds.a.
                ArrayList testDeviceIds = new ArrayList();
                s6.n_2 defaultRating = s6.n_2.DEFAULT;
                ArrayList deviceIds = new ArrayList(4);
                deviceIds.add("TEST_DEVICE_ID_PLACEHOLDER");
                testDeviceIds.clear();
                testDeviceIds.addAll(deviceIds);
                MobileAds.a(new s6.o_2(-1, -1, null, testDeviceIds, defaultRating));
                return;
            case 27:
                DownloadTask downloadTask = (DownloadTask) this.b;
                // Asks the application component to scan the directory named by the task's name.
                MyApplication.getInstance().getComponent().scanDirectory(downloadTask.name);
                return;
            case 28:
                DownloadsFragment downloadsFragment = (DownloadsFragment) this.b;
                DownloadListAdapter adapter = downloadsFragment.adapter;
                adapter.getClass();
                new DownloadIntentFactory();
                // Reloads every stored download and orders it with the c0.h_2 comparator before it
                // replaces the adapter's items.
                ArrayList allActive = ServiceLocator.getDownloadStore().getAll();
                Collections.sort(allActive, new c0.h_2((Object) null));
                adapter.items = allActive;
                // Both holder maps are cleared before f() so entries tied to the old list are not
                // reused for the new one.
                adapter.viewHoldersById.clear();
                adapter.adViewHolders.clear();
                adapter.f();
                downloadsFragment.errorBanner.refresh();
                downloadsFragment.statusBar.update();
                return;
            // Every kind without its own case, including any unknown value, refreshes a
            // FileViewContainerFragment's current list.
            default:
                ((FileViewContainerFragment) this.b).refreshCurrentList();
                return;
        }
    }
}
