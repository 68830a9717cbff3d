// Stand-in for a part of AndroidX WorkManager.
package jobs;

/**
 * What a queued background job is: its id, its worker class, how its inputs merge and the
 * constraints it waits for.
 */
public final class JobSpec {
    public final String id;
    public final String workerClassName;
    public String inputMergerClassName;
    public final Constraints constraints = new Constraints();

    public JobSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    public static final class Constraints {
        public boolean requiresIdle;
    }
}
