// Stand-in for a part of Glide.
package executor;

import java.util.concurrent.Executor;

/**
 * One of the executors a job runs its stages on.
 */
public interface TaskExecutor extends Executor {
}
