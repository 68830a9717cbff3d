/*
 * Hosts one download worker thread and feeds it the intents sent to this service. onCreate wires a
 * DownloadQueueThread with a DownloadJobScheduler for connectivity, a BatteryWatcher for power and
 * battery state, and notification helpers, then registers their receivers and starts the thread.
 * onStartCommand puts the service in the foreground and queues each intent on the thread's
 * pendingIntents. onDestroy stops the thread, reports any scheduled job id still held through
 * DOWNLOAD_JOB_FINISHED_IND, and unregisters the receivers under the same API checks used to
 * register them.
 */
package valnonix.apps.vd.downloadmanager.service;

import android.app.Service;
import android.app.ServiceStartNotAllowedException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import app.ui.ColorAttributes;

import app.callback.ListCallback;

import com.bumptech.glide.manager.a_2;
import com.google.android.gms.internal.measurement.o4_2;

import app.logging.BrowserUtils;

import app.callback.ConfigWrapper;

import app.power.BatteryWatcher;

import prefs.DownloadSettings;

import app.download.util.DownloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.browser5.RequestDispatcher;
import app.browser5.ServiceLocator;

import app.media2.MediaDetails;
import app.media2.MediaGroup;
import app.media2.MediaItem;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import notification.NotificationUpdater;

import notify.NotificationFactory;

import app.service.ProgressCallback;

import app.download.scheduler.DownloadJobScheduler;
import app.download.scheduler.DownloadQueueThread;
import app.download.scheduler.NotificationHelper;

import app.service.ClassServiceStarter;

import app.stream.StreamResolver;

import app.text.StringUtils;

import app.executor.MultiReceiver;

public class DownloadService extends Service {
    public static final int jobId = 0;
    /**
     * Created in onCreate; onStartCommand and onDestroy dereference it, so they rely on onCreate
     * having run.
     */
    public DownloadQueueThread downloadThread;
    /**
     * Start id of the latest accepted command, written under this service's lock.
     */
    public Integer startId;

    /**
     * Returns the download store's tasks that pass the RequestDispatcher(16) filter.
     */
    public static ArrayList<app.model.DownloadTask> getDownloads() {
        return ServiceLocator.getDownloadStore().getFiltered(new RequestDispatcher(16));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        StreamResolver.buildUrl("DownloadService");
        final ProgressCallback serviceHolder = new ProgressCallback(this);
        final DownloadQueueThread downloadThread = new DownloadQueueThread("DownloadServiceThread");
        downloadThread.activeTasks = new HashMap(4);
        downloadThread.pausedTasks = new HashMap(4);
        // The queue has no capacity bound, so the put in onStartCommand does not wait for space.
        downloadThread.pendingIntents = new LinkedBlockingQueue();
        // Copies the thread's interrupt flag, which is false for a thread that has not yet
        // started.
        downloadThread.stopRequested = downloadThread.isInterrupted();
        downloadThread.serviceHolder = serviceHolder;
        downloadThread.logger = new StreamResolver(16);
        final DownloadJobScheduler downloadJobScheduler = new DownloadJobScheduler();
        downloadJobScheduler.broadcaster = new ClassServiceStarter(DownloadService.class);
        downloadJobScheduler.logger = new StreamResolver(16);
        downloadJobScheduler.requestManager = new a_2(1);
        // -1 means no scheduled job id is held; onDestroy broadcasts only when the value differs
        // from -1 and then resets it.
        downloadJobScheduler.attempts = -1;
        downloadJobScheduler.taskQueue = new MultiReceiver(16, downloadJobScheduler);
        downloadJobScheduler.context = this;
        downloadJobScheduler.eventLogger = new o4_2(this, 16);
        downloadThread.connectivityHandler = downloadJobScheduler;
        final BatteryWatcher jobScheduler2 = new BatteryWatcher(this);
        downloadThread.jobScheduler = jobScheduler2;
        downloadThread.responseSender = new ListCallback((Object) null);
        final NotificationHelper notificationManager = new NotificationHelper(null);
        final MediaDetails mediaDetails = new MediaDetails();
        mediaDetails.url = StringUtils.getString(R.string.downloadPending);
        notificationManager.progressBuilder = mediaDetails;
        notificationManager.finishBuilder = new MediaGroup();
        notificationManager.errorBuilder = new MediaItem();
        final MyApplication instance = MyApplication.getInstance();
        final NotificationFactory notificationManager2 = new NotificationFactory(instance);
        final ConfigWrapper downloadStore = new ConfigWrapper(notificationManager);
        final NotificationUpdater notifier = new NotificationUpdater();
        notifier.notifier = notificationManager2;
        notifier.downloadStore = downloadStore;
        notifier.context = new DownloadSettings(BrowserUtils.application);
        notifier.started = false;
        notificationManager.notifier = new o4_2(notifier);
        downloadThread.notificationManager = notificationManager;
        downloadThread.networkMonitor = new DownloadSettings(this);
        // Registered only on API 24 and above, where apps targeting that level no longer get this
        // broadcast through manifest receivers. onDestroy unregisters under the same check, and
        // the two checks must stay in step or unregisterReceiver throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 24) {
            this.registerReceiver(downloadJobScheduler.taskQueue, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        // From API 26 the power broadcasts are also registered at runtime; the battery receiver is
        // registered on every API level, and the thread starts only after all its fields are set.
        if (Build.VERSION.SDK_INT >= 26) {
            ((Context) jobScheduler2.context).registerReceiver((BroadcastReceiver) jobScheduler2.powerReceiver, new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED"));
            ((Context) jobScheduler2.context).registerReceiver((BroadcastReceiver) jobScheduler2.powerReceiver, new IntentFilter("android.intent.action.ACTION_POWER_DISCONNECTED"));
        }
        ((Context) jobScheduler2.context).registerReceiver((BroadcastReceiver) jobScheduler2.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        (this.downloadThread = downloadThread).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StreamResolver.buildUrl("DownloadService");
        final DownloadQueueThread downloadThread = this.downloadThread;
        downloadThread.getClass();
        try {
            // interrupt asks the worker to stop, and join waits at most retryDelayMs; an
            // interrupted wait is only logged, and cleanup continues.
            downloadThread.interrupt();
            downloadThread.join(DownloadQueueThread.retryDelayMs);
        } catch (InterruptedException ex) {
            StreamResolver.buildUrl("DownloadService");
        }
        final DownloadJobScheduler connectivityHandler = downloadThread.connectivityHandler;
        // A held job id is sent back in DOWNLOAD_JOB_FINISHED_IND, which the jobs' JobTask
        // listeners register for, and is then cleared so it is not reported twice.
        if (connectivityHandler.attempts != -1) {
            connectivityHandler.logger.getClass();
            final Intent intent = new Intent("DOWNLOAD_JOB_FINISHED_IND");
            intent.putExtra("SCHEDULED_JOB_ID_PARAM", connectivityHandler.attempts);
            ColorAttributes.sendIntent(intent);
            connectivityHandler.attempts = -1;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            connectivityHandler.context.unregisterReceiver(connectivityHandler.taskQueue);
        }
        final BatteryWatcher jobScheduler = downloadThread.jobScheduler;
        // The same report is made for a job id held by the battery watcher.
        if (jobScheduler.scheduledJobId != -1) {
            ((StreamResolver) jobScheduler.resolver).getClass();
            final Intent intent2 = new Intent("DOWNLOAD_JOB_FINISHED_IND");
            intent2.putExtra("SCHEDULED_JOB_ID_PARAM", jobScheduler.scheduledJobId);
            ColorAttributes.sendIntent(intent2);
            jobScheduler.scheduledJobId = -1;
        }
        // The power receiver is unregistered only on API 26 and above, mirroring its registration;
        // the battery receiver is always unregistered.
        if (Build.VERSION.SDK_INT >= 26) {
            ((Context) jobScheduler.context).unregisterReceiver((BroadcastReceiver) jobScheduler.powerReceiver);
        }
        ((Context) jobScheduler.context).unregisterReceiver((BroadcastReceiver) jobScheduler.batteryReceiver);
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // From API 23 the service becomes a foreground service with notification id 500 before any
        // intent is queued.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                this.startForeground(500, com.bumptech.glide.e_2.a());
            } catch (RuntimeException ex) {
                // Only ServiceStartNotAllowedException on API 31 and above is handled: it is
                // logged, a battery-optimization flag is saved in the download problem state, and
                // the intent is dropped without recording startId. Any other exception is
                // rethrown.
                if (Build.VERSION.SDK_INT < 31 || !(ex instanceof ServiceStartNotAllowedException)) {
                    throw ex;
                } else {
                    BrowserUtils.logThrowable(ex);
                    ex.getMessage();
                    StreamResolver.buildUrl("c");
                    DownloadUtils.initProblemDialogState();
                    DownloadUtils.downloadProblemState.putBoolean2("hadBackgroundDownloadBatteryOptimizationProblem", true);
                    // START_NOT_STICKY
                    return 2;
                }
            }
        }
        synchronized (this) {
            this.startId = startId;
        }
        // Android passes a null intent when it restarts a START_STICKY service; the service then
        // sends itself DOWNLOAD_SERVICE_RESTART_INTERNAL_IND, which comes back through this method
        // and is queued.
        if (intent == null) {
            StreamResolver.buildUrl("DownloadService");
            final ClassServiceStarter logger = new ClassServiceStarter(this.getClass());
            logger.startServiceSafely(new Intent("DOWNLOAD_SERVICE_RESTART_INTERNAL_IND", null, logger.application, logger.serviceClass));
        } else {
            final DownloadQueueThread downloadThread = this.downloadThread;
            downloadThread.getClass();
            try {
                // Queued for the worker thread; if the put is interrupted, the intent is dropped
                // after logging.
                downloadThread.pendingIntents.put(intent);
            } catch (InterruptedException ex2) {
                StreamResolver.buildUrl("DownloadService");
            }
        }
        // START_STICKY
        return 1;
    }

    /**
     * Binding is not supported; clients reach the service only through start intents.
     */
    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }
}
