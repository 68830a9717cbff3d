/*
 * Posts and cancels download notifications through the Notifier and keeps them current with a
 * self-rescheduling Runnable. The first show() starts a background HandlerThread and posts this
 * object. Each run() asks the NotificationHelper for a progress notification per active download
 * and cancels the rest, reposting itself while any is active and quitting the looper otherwise.
 * The started flag links the two halves, so the next show() after a shutdown creates a fresh
 * thread.
 */
package notification;

import android.Manifest;
import android.app.Notification;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import androidx.annotation.NonNull;

import app.callback.ConfigWrapper;

import e0.CountingSink;
import e0.Notifier;

import f0.OutputConfig;

import app.model.DownloadTask;

import app.download.scheduler.NotificationHelper;

import app.stream.StreamResolver;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

import prefs.DownloadSettings;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows download notifications and refreshes them once a second on a background
 * looper while any download is active.
 */
public final class NotificationUpdater implements NotificationSink, Runnable {
    private static final long INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

    public Handler handler;
    public boolean started;

    public Notifier notifier;

    public ConfigWrapper downloadStore;

    public DownloadSettings context;

    @Override
    public void cancel(int notificationId) {
        // A null tag means the id alone identifies the notification.
        notifier.notificationManager.cancel(null, notificationId);
    }

    @Override
    public void show(int notificationId, Notification notification) {
        // validate if build version and permission allow to display notification
        if (isPermissionGranted(context)) {
            Bundle extras = notification.extras;
            // Notifications flagged for the support side channel are sent through the notifier
            // instead, and any regular notification with the same id is cancelled.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                notifier.sendSideChannel(new CountingSink(notifier.context.getPackageName(), notificationId, notification));
                notifier.notificationManager.cancel(null, notificationId);
            } else {
                notifier.notificationManager.notify(null, notificationId, notification);
            }
        }

        // The refresh loop starts whether or not the permission check passed; the flag stops later
        // calls from starting a second thread.
        if (!started) {
            StreamResolver.log("b");
            HandlerThread thread = new HandlerThread(
                    "TimeIntervalNotificationLooperThread",
                    Process.THREAD_PRIORITY_BACKGROUND
            );

            thread.start();
            handler = new Handler(thread.getLooper());
            handler.post(this);
            started = true;
        }
    }

    private static boolean isPermissionGranted(@NonNull DownloadSettings context) {
        // Below API 33 posting needs no runtime permission; from API 33 on, POST_NOTIFICATIONS
        // must be granted.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                || (OutputConfig.checkSelfPermission(context.appContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void run() {
        // OR-accumulated, so a single true from showProgressNotification keeps the loop running.
        boolean active = false;

        ConfigWrapper store = downloadStore;
        List<DownloadTask> list = DownloadService.getDownloads();

        for (DownloadTask task : list) {
            if (task.isActive()) {
                active |= ((NotificationHelper) store.target)
                        .showProgressNotification(task);
            } else {
                ((NotificationHelper) store.target)
                        .cancelNotification(task.id);
            }
        }

        if (active) {
            // Reposts on the same background looper one second later.
            handler.postDelayed(this, INTERVAL_MS);
        } else if (started) {
            StreamResolver.log("b");
            // Drops any pending repost and quits the thread's looper; clearing started lets the
            // next show() build a new thread.
            handler.removeCallbacks(this);
            handler.getLooper().quit();
            started = false;
        }

        StreamResolver.log("b");
    }
}
