/*
 * Finishes a scheduled job when a broadcast names it. onReceive reads the job ID extra (-1 if
 * absent) and compares it with the stored jobParams, so jobParams must be set before a matching
 * broadcast can arrive. On a match, the task's startId chooses a tag and a job service: 0 means
 * the battery-charged job, and any other value means the connection-available job. The chosen job
 * is finished and its finished receiver is unregistered and cleared.
 */
package jobs;

import service.jobs.JobTask;
import app.player4.ColorAttributes;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.stream.StreamResolver;

import valnonix.apps.vd.downloadmanager.job.OnBatteryChargedJob;
import valnonix.apps.vd.downloadmanager.job.OnConnectionAvailableJob;

public abstract class ScheduledJobReceiver extends BroadcastReceiver {

    public JobParameters jobParams;

    /**Завершает запланированную задачу, если пришёл broadcast с её идентификатором.*/
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The receiver itself is read as a JobTask, and its startId drives both switches below.
        JobTask task = (JobTask) this;
        final int type = task.startId;
        final int jobID = intent.getExtras().getInt("SCHEDULED_JOB_ID_PARAM", -1);

        if (jobID == jobParams.getJobId()) {
            final String TAG;
            switch (type) {
                case 0:
                    TAG = "OnBatteryChargedJob_DM";
                    break;
                default:
                    TAG = "OnConnectionAvailableJob_DM";
                    break;
            }
            StreamResolver.buildUrl(TAG);

            JobService jobService = task.jobService;
            switch (type) {
                case 0: {
                    OnBatteryChargedJob job = (OnBatteryChargedJob) jobService;
                    // Passing false tells JobScheduler the job is done and should not be
                    // rescheduled.
                    job.jobFinished(jobParams, false);
                    JobTask receiver = job.finishedReceiver;
                    // Nulling the field after unregistering means a second matching broadcast
                    // finds null and does not unregister the same receiver again.
                    if (receiver != null) {
                        ColorAttributes.unregisterLocalReceiver(receiver);
                        job.finishedReceiver = null;
                    }
                    break;
                }
                default: {
                    OnConnectionAvailableJob job = (OnConnectionAvailableJob) jobService;
                    job.jobFinished(jobParams, false);
                    JobTask receiver = job.finishedReceiver;
                    if (receiver != null) {
                        ColorAttributes.unregisterLocalReceiver(receiver);
                        job.finishedReceiver = null;
                    }
                    break;
                }
            }
        }
    }
}
