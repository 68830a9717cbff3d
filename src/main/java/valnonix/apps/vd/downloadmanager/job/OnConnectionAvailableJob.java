/*
 * Runs scheduled job 0 through DownloadService. Starting registers a JobTask for
 * DOWNLOAD_JOB_FINISHED_IND and sends DOWNLOAD_SCHEDULED_JOB_START_IND carrying id 0. Stopping or
 * destroying removes that listener, and stopping also sends DOWNLOAD_SCHEDULED_JOB_SHUTDOWN_IND.
 */
package valnonix.apps.vd.downloadmanager.job;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;

import app.ui.ColorAttributes;

import app.download4.DownloadIntentFactory;

import service.jobs.JobTask;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

import app.service.ServiceStarter;

import app.stream.StreamResolver;

public class OnConnectionAvailableJob extends JobService {
    /**
     * Sent as SCHEDULED_JOB_ID_PARAM in both service intents below.
     */
    public static final int jobId = 0;
    /**
     * Set while the listener is registered and cleared after each unregister, so a second
     * unregister is never attempted.
     */
    public JobTask finishedReceiver;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StreamResolver.buildUrl("OnConnectionAvailableJob_DM");
        if (this.finishedReceiver != null) {
            ColorAttributes.unregisterJobListener(this.finishedReceiver);
            this.finishedReceiver = null;
        }
    }

    @Override
    public final boolean onStartJob(final JobParameters jobParameters) {
        StreamResolver.buildUrl("OnConnectionAvailableJob_DM");
        // Only the first start registers a listener; later starts keep the existing one.
        if (this.finishedReceiver == null) {
            this.finishedReceiver = new JobTask(this, jobParameters, 1);
            ColorAttributes.registerJobListener(this.finishedReceiver, new IntentFilter("DOWNLOAD_JOB_FINISHED_IND"));
        } else {
            StreamResolver.buildUrl("OnConnectionAvailableJob_DM");
        }
        final ServiceStarter logger = new DownloadIntentFactory();
        final Intent intent = new Intent("DOWNLOAD_SCHEDULED_JOB_START_IND", null, logger.application, DownloadService.class);
        intent.putExtra("SCHEDULED_JOB_ID_PARAM", 0);
        final boolean startServiceSafely = logger.startServiceSafely(intent);
        // A failed service start removes the listener and returns false, telling JobScheduler
        // there is no ongoing work; on success, true keeps the job open.
        if (!startServiceSafely && this.finishedReceiver != null) {
            ColorAttributes.unregisterJobListener(this.finishedReceiver);
            this.finishedReceiver = null;
        }
        return startServiceSafely;
    }

    @Override
    public final boolean onStopJob(final JobParameters jobParameters) {
        StreamResolver.buildUrl("OnConnectionAvailableJob_DM");
        if (this.finishedReceiver != null) {
            ColorAttributes.unregisterJobListener(this.finishedReceiver);
            this.finishedReceiver = null;
        }
        final ServiceStarter logger = new DownloadIntentFactory();
        final Intent intent = new Intent("DOWNLOAD_SCHEDULED_JOB_SHUTDOWN_IND", null, logger.application, DownloadService.class);
        intent.putExtra("SCHEDULED_JOB_ID_PARAM", 0);
        logger.startServiceSafely(intent);
        // False means the stopped job is not rescheduled.
        return false;
    }
}
