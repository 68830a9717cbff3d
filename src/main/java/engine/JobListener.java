package engine;

/**
 * Told when a job completes or is cancelled.
 */
public interface JobListener {
    void onJobComplete(Job job, Object resource);

    void onJobCancelled(Job job);
}
