/*
 * Sets up process-wide state when the app starts and tracks when the app moves between foreground
 * and background. onCreate fills static holders in a fixed order: the shared application and
 * preferences, an activity tracker, analytics loggers, the remote config holder and the database
 * writer, then theme defaults and background startup tasks. It then registers itself with its own
 * tracker, so onEnterForeground and onEnterBackground resume or pause WebView timers and send
 * lifecycle intents to DownloadService. Callers of getInstance or addLifecycleListener rely on
 * onCreate having run first.
 */
package valnonix.apps.vd.application;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import app.analytics2.ActivityLogger;
import app.analytics2.AnalyticsHelper;

import ads.AdConfig;

import app.media5.AdManager;

import app.analytics.Analytics;

import settings2.AppSettings;

import app.background.BackgroundTask;
import app.background.SetupTask;

import callback.ListCallback;

import com.google.android.gms.internal.ads.kd1;

import app.logging.BrowserUtils;

import media.Downloads;

import convert.ConvertUtils;

import app.db.queue.DbWriteThread;

import app.download4.DownloadIntentFactory;

import app.download.util.DownloadUtils;

import app.extractor.DatabaseAccess;
import app.extractor.SiteExtractor;

import flags.BitFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lifecycle.LifecycleListener;

import listeners.ListenerEntry;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

import app.prefs.PrefsReader;

import prefsname.PrefsNameProvider;

import progress.ProgressCallback;

import config.remote2.RemoteConfigHolder;
import config.remote2.RemoteConfigManager;

import settings.Settings2;

import setup.SetupLock;

import app.util.AppInitializer;

import app.service.ServiceStarter;

import app.stream.StreamResolver;

import tasks.StartupTask;

import androidx.appcompat.app.AppCompatDelegate;

import threading.ThreadGuard;

import tracking.ActivityTracker;
import tracking.AppStateListener;

public class MyApplication extends Application implements LifecycleListener, AppStateListener {
    /**
     * Two seconds in milliseconds, 2000.
     */
    public static final long STARTUP_DELAY;
    /**
     * Set by the constructor and again in onCreate if still null; getInstance throws instead of
     * returning null.
     */
    public static MyApplication instance;
    /**
     * Lets the DOWNLOAD_ON_APPLICATION_START intent go out once, on the first foreground entry
     * only.
     */
    public boolean appStarted;
    public Downloads component;
    /**
     * True from construction until onEnterBackground; onEnterForeground and onCreate set it back
     * to true.
     */
    public boolean inForeground;
    /**
     * Created in onCreate; addLifecycleListener dereferences it, so calling that method earlier
     * throws NullPointerException.
     */
    public Settings2 scheduler;
    public boolean startupDone;

    static {
        STARTUP_DELAY = TimeUnit.SECONDS.toMillis(2L);
    }

    public MyApplication() {
        this.appStarted = false;
        this.inForeground = true;
        this.startupDone = false;
        instance = this;
    }

    public static MyApplication getInstance() {
        final MyApplication instance = MyApplication.instance;
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Application instance is null");
    }

    /**
     * Builds the Downloads component on the first call, giving it this application as context and
     * a new StreamResolver as logger, and returns the cached instance on later calls.
     */
    public final Downloads getComponent() {
        if (this.component == null) {
            final Object lock = Downloads.lock;
            final StreamResolver streamResolver = new StreamResolver((kd1) null);
            final Downloads component = new Downloads();
            component.context = this;
            component.logger = streamResolver;
            this.component = component;
        }
        return this.component;
    }

    @Override
    public final void onEnterForeground() {
        StreamResolver.buildUrl("MyApplication");
        StreamResolver.buildUrl("b");
        // resumeTimers acts on every WebView in the process, so a throwaway WebView is enough to
        // reach it.
        new WebView(this).resumeTimers();
        // On the first foreground entry the service gets DOWNLOAD_ON_APPLICATION_START before
        // DOWNLOAD_ON_ENTER_FOREGROUND; later entries send only the second.
        if (!this.appStarted) {
            final ServiceStarter logger = new DownloadIntentFactory();
            logger.startServiceSafely(new Intent("DOWNLOAD_ON_APPLICATION_START", null, logger.application, DownloadService.class));
            this.appStarted = true;
        }
        final ServiceStarter starter = new DownloadIntentFactory();
        starter.startServiceSafely(new Intent("DOWNLOAD_ON_ENTER_FOREGROUND", null, starter.application, DownloadService.class));
        this.inForeground = true;
    }

    @Override
    public final void onEnterBackground() {
        StreamResolver.buildUrl("MyApplication");
        StreamResolver.buildUrl("b");
        // Pauses layout, parsing and JavaScript timers for all WebViews in the process until the
        // next foreground entry.
        new WebView(this).pauseTimers();
        this.inForeground = false;
    }

    /**
     * Adds the listener to the static Settings2 tracker, not to the scheduler instance; a listener
     * already found there is not added a second time.
     */
    public final void addLifecycleListener(final LifecycleListener lifecycleListener) {
        final Settings2 scheduler = this.scheduler;
        scheduler.getClass();
        final ActivityTracker activityTracker2 = Settings2.activityTracker;
        final ListenerEntry entry = activityTracker2.findEntry(lifecycleListener);
        if (entry == null) {
            final ListenerEntry newEntry = new ListenerEntry();
            newEntry.listener = lifecycleListener;
            activityTracker2.entries.add(newEntry);
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The previous night-mode bits are kept so that a change can be detected; the new value is
        // read from the application's resources rather than from newConfig.
        AdManager.privateUslModeVersion = AdManager.usualUiModeVersion;
        // Only the night-mode bits of uiMode are kept
        AdManager.usualUiModeVersion = (BrowserUtils.application.getResources().getConfiguration().uiMode & 0x30);
        // The darkening preference is synced only when the theme setting is 1 and the bits
        // changed, for example from 0x10 to 0x20; under any other theme setting the change is
        // recorded but not acted on.
        if (AppSettings.getAppTheme() == 1 && AdManager.privateUslModeVersion != AdManager.usualUiModeVersion) {
            AdManager.syncDarkeningPreference();
        }
    }

    @Override
    public final void onCreate() {
        if (MyApplication.instance == null) {
            MyApplication.instance = this;
        }
        super.onCreate();
        DownloadUtils.logTagPrefix = "VD_";

        // The shared application and preferences are set once; later steps here and
        // onConfigurationChanged read BrowserUtils.application, so this step must come first.
        if (BrowserUtils.application == null) {
            BrowserUtils.application = this;
            BrowserUtils.preferences = BrowserUtils.application.getSharedPreferences(PrefsNameProvider.getPreferencesName(BrowserUtils.application), 0);
        }

        // The tracker must exist before addLifecycleListener is called below, because that method
        // reads Settings2.activityTracker; it is registered only once per process.
        if (Settings2.activityTracker == null) {
            final ActivityTracker activityTracker = new ActivityTracker();
            activityTracker.entries = new ArrayList<>();
            activityTracker.activityCount = 0;
            Settings2.activityTracker = activityTracker;
            this.registerActivityLifecycleCallbacks(activityTracker);
        }

        AdManager.runInBackground(new StartupTask(1));
        (Analytics.eventTracker = new ListCallback(this)).init();
        // Any earlier ActivityLogger is unregistered first, so at most one is registered with the
        // application.
        if (AnalyticsHelper.listener != null) {
            BrowserUtils.application.unregisterActivityLifecycleCallbacks(AnalyticsHelper.listener);
            AnalyticsHelper.listener = null;
        }
        BrowserUtils.application.registerActivityLifecycleCallbacks(AnalyticsHelper.listener = new ActivityLogger());
        (Analytics.errorLogger = new SiteExtractor(26)).init();
        final List locations = AdConfig.ALL_LOCATIONS;
        final RemoteConfigManager configManager = new RemoteConfigManager();
        configManager.listeners = new ArrayList<>(4);
        RemoteConfigHolder.remoteConfig = configManager;
        // Turns off persistent HTTP connections for HttpURLConnection in this process.
        System.setProperty("http.keepAlive", "false");

        final DatabaseAccess dbAccess = new DatabaseAccess(29);
        final DbWriteThread sInstance = DbWriteThread.instance;
        // The first DatabaseAccess stored wins; later calls leave it in place.
        synchronized (DbWriteThread.class) {
            if (DbWriteThread.dbAccess == null) {
                DbWriteThread.dbAccess = dbAccess;
            }
        }
        this.scheduler = new Settings2(27);
        this.addLifecycleListener(this);
        this.inForeground = true;
        this.startupDone = false;

        // Both fields start equal, so the first configuration change is compared against the
        // uiMode seen at startup.
        AdManager.usualUiModeVersion = (AdManager.privateUslModeVersion = BrowserUtils.application.getResources().getConfiguration().uiMode & 0x30);

        final PrefsReader appPreferences = AppSettings.preferences;

        // While wasApplicationLaunched is false or missing, the theme is set to 1 on API 29 and
        // above or to 3 below, then the darkening preference is synced.
        if (!appPreferences.getBoolean("wasApplicationLaunched", false)) {
            if (Build.VERSION.SDK_INT >= 29) {
                appPreferences.putString2("appTheme", ConvertUtils.fromInt(1));
            } else {
                appPreferences.putString2("appTheme", ConvertUtils.fromInt(3));
            }
            AdManager.syncDarkeningPreference();
        }

        // A decoded 1 maps to MODE_NIGHT_NO, 2 to MODE_NIGHT_YES and 0 to
        // MODE_NIGHT_FOLLOW_SYSTEM; any other result leaves the default night mode unchanged.
        switch (BitFlags.decode(AppSettings.getAppTheme())) {
            case 1: {
                AppCompatDelegate.setDefaultNightMode(1);
                break;
            }
            case 2: {
                AppCompatDelegate.setDefaultNightMode(2);
                break;
            }
            case 0: {
                AppCompatDelegate.setDefaultNightMode(-1);
                break;
            }
        }

        AppInitializer.applyPinLock();

        AdManager.runInBackground(new StartupTask(6));
        AdManager.runInBackground(new StartupTask(7));

        final ProgressCallback runnable = new ProgressCallback(21, this);
        final SetupLock lock = SetupTask.lock;
        // The BackgroundTask has to be started from the main thread, where onCreate runs, and it
        // is started last, after all the setup above.
        ThreadGuard.assertMainThread("Must be called on the UI thread");
        new BackgroundTask(this, runnable).execute(new Void[0]);
    }
}
