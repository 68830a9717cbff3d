// Stand-in for a part of Google Play services Tasks.
package async;

import java.util.concurrent.CountDownLatch;

/**
 * A task that others wait on until it is completed once.
 */
public final class TaskCompletionSource {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;

    public synchronized void complete(Object value) {
        if (done.getCount() == 0) {
            // Play services throws DuplicateTaskCompletionException here, a subclass of
            // IllegalStateException.
            throw new IllegalStateException("Task is already complete");
        }
        result = value;
        done.countDown();
    }
}
