/*
 * Bundles a job service, its start id and the job parameters into one object; jobParams is a field
 * inherited from the base receiver.
 */
package service.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import jobs.ScheduledJobReceiver;

public final class JobTask extends ScheduledJobReceiver {
    public final int startId;
    public final JobService jobService;

    public JobTask(final JobService jobService, final JobParameters jobParameters, final int startId) {
        super();
        this.startId = startId;
        this.jobService = jobService;

        this.jobParams = jobParameters;
    }
}
