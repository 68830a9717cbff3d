/*
 * Connects connectivity changes to the download service. Connectivity events reach onConnected
 * through the listener field, which sends a change intent to the service. notifyStopped
 * force-stops queued or starting downloads and registers a JobScheduler job that waits for a
 * suitable network. resumeIfNetwork restarts downloads whose connection dropped. notifyStopped,
 * resumeStalled and onConnected all send their service intents through the shared broadcaster, so
 * it must be set before any of them runs.
 */
package app.download.scheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.internal.measurement.o4_2;

import app.executor.MultiReceiver;

import java.util.ArrayList;

import convert.ConvertUtils;

import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.job.OnConnectionAvailableJob;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

import app.browser5.DownloadStore;
import app.browser5.ServiceLocator;
import app.model.DownloadTask;
import app.prefs.PrefsReader;
import app.service.ClassServiceStarter;
import app.stream.StreamResolver;
import settings2.AppSettings;

public final class DownloadJobScheduler {
    //fields
    public Context context;
    public StreamResolver logger;
    public o4_2 eventLogger;
    public ClassServiceStarter broadcaster;
    public MultiReceiver taskQueue;
    /**
     * May be null; reload then skips it but still refreshes available.
     */
    public com.bumptech.glide.manager.a_2 requestManager;
    public int attempts;
    /** Whether the network the download setting asks for is there (reload re-reads it). */
    public boolean available = true;
    /** Told after each connectivity change: the service stops or resumes the downloads. */
    public listener.ChangeListener listener = this::onConnected;

    public final void setAvailable(boolean available) {
        this.available = available;
    }

    /** Re-reads the download network setting and whether that network is there. */
    public final void reload() {
        if (requestManager != null) {
            requestManager.j();
        }
        this.available = com.bumptech.glide.d_2.p();
    }


    /**
     * Registers a job for OnConnectionAvailableJob whose only constraint is a network type. Below
     * Android 7.0 (API 24) nothing is scheduled. The job is built with id 0, and JobScheduler
     * replaces a pending job with the same id, so calling this again does not pile up jobs.
     */
    public static void scheduleJob() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;

        int jobId = OnConnectionAvailableJob.jobId;
        StreamResolver.buildUrl("OnConnectionAvailableJob_DM");
        JobInfo.Builder builder = new JobInfo.Builder(0, new ComponentName(MyApplication.getInstance(), OnConnectionAvailableJob.class));
        // Unmetered is the default. Only a downloadInterface setting that parses to 2 widens the
        // requirement to any network; for example, a setting that parses to 1 keeps it unmetered.
        int networkType = JobInfo.NETWORK_TYPE_UNMETERED;
        try {
            PrefsReader prefs = AppSettings.preferences;
            if (ConvertUtils.toInt(prefs.getString("downloadInterface", "")) == 2) {
                networkType = JobInfo.NETWORK_TYPE_ANY;
            }
        } catch (Exception ignore) {
        }
        builder.setRequiredNetworkType(networkType);
        ((JobScheduler) MyApplication.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(builder.build());
    }


    /**
     * Sends the service a stop intent for every queued or starting download, with error code 2004
     * and the force flag, then may schedule the connectivity job. Any stopped task forces
     * scheduling. With reschedule false and two queued tasks, two intents go out and scheduleJob
     * runs once. With no such tasks, the job is scheduled only when reschedule was already true.
     */
    public final void notifyStopped(boolean reschedule) {
        for (DownloadTask task : (ArrayList<DownloadTask>) DownloadService.getDownloads()) {
            if (!task.isQueued() && !task.isStarting()) continue;

            ClassServiceStarter broadcaster = this.broadcaster;
            // Throws NullPointerException here, before any intent is built, if no broadcaster was
            // set.
            broadcaster.getClass();
            Intent intent = new Intent("DOWNLOAD_STOP_WITH_ERROR_INTERNAL_IND", null, broadcaster.application, broadcaster.serviceClass);
            intent.putExtra("DOWNLOAD_PARAM", task);
            intent.putExtra("DOWNLOAD_ERROR_CODE_PARAM", 2004);
            intent.putExtra("DOWNLOAD_FORCE_STOP_PARAM", true);
            broadcaster.startServiceSafely(intent);
            reschedule = true;
        }
        if (reschedule) {
            scheduleJob();
        }
    }


    /**
     * Resumes only downloads whose connection was lost and whose storage DownloadStore reports as
     * removable.
     */
    public final void resumeStalled() {
        for (DownloadTask task : (ArrayList<DownloadTask>) DownloadService.getDownloads()) {
            if (!task.isConnectionLost()) continue;

            // getClass only forces a null check on the store; isRemovable itself is called
            // statically.
            ServiceLocator.getDownloadStore().getClass();
            if (!DownloadStore.isRemovable(task)) continue;

            ClassServiceStarter broadcaster = this.broadcaster;
            broadcaster.getClass();
            // Unlike the stop intent in notifyStopped, this one carries only the task, with no
            // error code or force flag.
            Intent intent = new Intent("DOWNLOAD_RESUME_WITHOUT_RESPONSE_INTERNAL_IND", null, broadcaster.application, broadcaster.serviceClass);
            intent.putExtra("DOWNLOAD_PARAM", task);
            broadcaster.startServiceSafely(intent);
        }
    }


    /**
     * Reads the same check that reload stores into available, but reads it afresh instead of using
     * the field, and resumes stalled downloads only when it passes.
     */
    public final void resumeIfNetwork() {
        if (com.bumptech.glide.d_2.p()) {
            int jobId = DownloadService.jobId;
            StreamResolver.buildUrl("DownloadService");
            resumeStalled();
        }
    }


    /**
     * Connectivity changes are handed to the service thread, which stops or resumes downloads.
     */
    public final void onConnected() {
        // A null broadcaster throws NullPointerException on this line, so it must be assigned
        // before the listener fires.
        broadcaster.startServiceSafely(new Intent("DOWNLOAD_CONNECTIVITY_CHANGE_IND", null, broadcaster.application, broadcaster.serviceClass));
    }
}
