// Stand-in for a part of AndroidX WorkManager.
package v4;

import java.util.Set;
import java.util.UUID;

import jobs.JobSpec;

/**
 * A background job request: its id, its spec and its tags.
 */
public final class QueuedWork {
    public UUID id;
    public JobSpec spec;
    public Set tags;
}
