/*
 * Creates threads for an executor, numbering them in creation order under a shared name prefix, at
 * a priority offset from normal.
 */
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread after the pool and a running number, at the given priority offset from normal.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final int priorityOffset;
    /**
     * Atomic, so concurrent newThread calls never get the same number. The first thread is named
     * "<name> #1".
     */
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name, int priorityOffset) {
        this.name = name;
        this.priorityOffset = priorityOffset;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + " #" + count.incrementAndGet());
        // NORM_PRIORITY is 5, so an offset of -1 gives 4. setPriority throws
        // IllegalArgumentException when the sum falls outside 1 to 10.
        thread.setPriority(Thread.NORM_PRIORITY + priorityOffset);
        return thread;
    }
}
