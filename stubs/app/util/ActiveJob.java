// Stand-in for a part of kotlinx.coroutines.
package app.util;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job that may be attached to a parent job through a ChildHandle.
 */
public class ActiveJob extends JobSupport {
    public static final AtomicReferenceFieldUpdater<ActiveJob, Object> childHandles =
            AtomicReferenceFieldUpdater.newUpdater(ActiveJob.class, Object.class, "parentHandle");

    public volatile Object parentHandle;

    public ActiveJob(final JobHandle parent) {
        super(true);
        if (parent != null) {
            // This only records the parent, while kotlinx also attaches the child to the parent so
            // that cancelling the parent cancels it.
            final ChildHandle handle = () -> parent;
            childHandles.set(this, handle);
        }
    }
}
