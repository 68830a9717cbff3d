// Stand-in for a part of Glide.
package engine;

import executor.TaskExecutor;
import pools.ObjectPool;

/**
 * A load job with the executors it runs on, its listeners and the pool it returns to.
 */
public final class Job {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor sourceUnlimitedExecutor;
    public final TaskExecutor animationExecutor;
    public final JobListener jobListener;
    public final ReleaseListener releaseListener;
    public final ObjectPool pool;

    public Job(final TaskExecutor diskCacheExecutor, final TaskExecutor sourceExecutor, final TaskExecutor sourceUnlimitedExecutor,
               final TaskExecutor animationExecutor, final JobListener jobListener, final ReleaseListener releaseListener, final ObjectPool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.releaseListener = releaseListener;
        this.pool = pool;
    }
}
