package app.service;

import android.app.ServiceStartNotAllowedException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import app.download.scheduler.BaseDownloadService;
import app.download.util.DownloadUtils;
import app.logging.BrowserUtils;
import app.stream.StreamResolver;

import valnonix.apps.vd.application.MyApplication;

/**
 * Starts an app service. On Android 12 and above a start refused by the system is recorded
 * instead of being thrown; any other failure is rethrown.
 */
public abstract class ServiceStarter {

    /** Application context used to start the service. */
    public final MyApplication application = MyApplication.getInstance();

    /**
     * Starts the service described by {@code serviceIntent}, as a foreground service if the
     * API level is 26 or higher. The download service is never started here.
     * @param serviceIntent defines which service to start (and, optionally, the action to perform)
     * @return true if the service is started, false otherwise
     */
    public final boolean startServiceSafely(Intent serviceIntent) {
        try {
            ComponentName component = serviceIntent.getComponent();
            // A request for the download service is refused here and returns false without any
            // start being attempted.
            if (component != null && component.getClassName().equals(BaseDownloadService.class.getName())) {
                new Exception();
                StreamResolver.buildUrl("a");
                return false;
            }
            // From API 26 the service is started as a foreground service; older levels fall back
            // to a plain start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.startForegroundService(serviceIntent);
            } else {
                application.startService(serviceIntent);
            }
            return true;
        } catch (RuntimeException err) {
            // Only the Android 12 refusal is absorbed; any other runtime failure, or any failure
            // below API 31, propagates to the caller.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !(err instanceof
                    ServiceStartNotAllowedException))
                throw err;
            /*
             * In Android 12 and above, starting a service while the app is in the
             * background throws android.app.ServiceStartNotAllowedException.
             */
            BrowserUtils.logThrowable(err);
            err.getMessage();
            StreamResolver.buildUrl("c");
            // The problem dialog state is initialised before the flag is written, so the write
            // goes to a prepared store.
            DownloadUtils.initProblemDialogState();
            // Records the refusal so a later battery-optimisation hint can be shown.
            DownloadUtils.downloadProblemState.putBoolean2("hadBackgroundDownloadBatteryOptimizationProblem", true);
            return false;
        }
    }
}
