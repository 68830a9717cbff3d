/*
 * Runs scheduled job 1 by handing the work to DownloadService. onStartJob registers a JobTask for
 * DOWNLOAD_JOB_FINISHED_IND broadcasts and sends DOWNLOAD_SCHEDULED_JOB_START_IND with the job id.
 * onStopJob and onDestroy remove that listener, and onStopJob also sends
 * DOWNLOAD_SCHEDULED_JOB_SHUTDOWN_IND.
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

public class OnBatteryChargedJob extends JobService {
    /**
     * Matches the SCHEDULED_JOB_ID_PARAM value sent in both service intents.
     */
    public static final int jobId = 1;
    /**
     * Non-null only while registered; it is nulled after every unregister, so no listener is
     * unregistered twice.
     */
    public JobTask finishedReceiver;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StreamResolver.buildUrl("OnBatteryChargedJob_DM");
        if (this.finishedReceiver != null) {
            ColorAttributes.unregisterJobListener(this.finishedReceiver);
            this.finishedReceiver = null;
        }
    }

    @Override
    public final boolean onStartJob(final JobParameters jobParameters) {
        StreamResolver.buildUrl("OnBatteryChargedJob_DM");
        // A repeated start reuses the listener already registered rather than adding a second one.
        if (this.finishedReceiver == null) {
            this.finishedReceiver = new JobTask(this, jobParameters, 0);
            ColorAttributes.registerJobListener(this.finishedReceiver, new IntentFilter("DOWNLOAD_JOB_FINISHED_IND"));
        } else {
            StreamResolver.buildUrl("OnBatteryChargedJob_DM");
        }
        final ServiceStarter logger = new DownloadIntentFactory();
        final Intent intent = new Intent("DOWNLOAD_SCHEDULED_JOB_START_IND", null, logger.application, DownloadService.class);
        intent.putExtra("SCHEDULED_JOB_ID_PARAM", 1);
        final boolean startServiceSafely = logger.startServiceSafely(intent);
        // If the service could not be started, the listener is dropped and false tells
        // JobScheduler the job is already finished; true keeps the job running until it is
        // finished.
        if (!startServiceSafely && this.finishedReceiver != null) {
            ColorAttributes.unregisterJobListener(this.finishedReceiver);
            this.finishedReceiver = null;
        }
        return startServiceSafely;
    }

    @Override
    public final boolean onStopJob(final JobParameters jobParameters) {
        StreamResolver.buildUrl("OnBatteryChargedJob_DM");
        if (this.finishedReceiver != null) {
            ColorAttributes.unregisterJobListener(this.finishedReceiver);
            this.finishedReceiver = null;
        }
        final ServiceStarter logger = new DownloadIntentFactory();
        final Intent intent = new Intent("DOWNLOAD_SCHEDULED_JOB_SHUTDOWN_IND", null, logger.application, DownloadService.class);
        intent.putExtra("SCHEDULED_JOB_ID_PARAM", 1);
        logger.startServiceSafely(intent);
        // False asks JobScheduler not to reschedule the stopped job.
        return false;
    }
}
