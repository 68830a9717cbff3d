/*
 * Runs four tasks through a SerialExecutor and uses shared counters to show that they ran strictly
 * one at a time, in submission order, and that a task throwing does not stop the ones after it.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutorsTest {

    @Test
    public void serialExecutorRunsOneTaskAtATimeInOrderAndGoesOnAfterAFailure() throws Exception {
        SerialExecutor executor = new SerialExecutor(new ConfigurableExecutor(0));
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        AtomicInteger mostRunning = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        for (int i = 0; i < 4; i++) {
            final int n = i;
            executor.execute(() -> {
                // running counts the tasks in progress and mostRunning keeps its peak, which stays
                // 1 only if no two tasks overlapped.
                mostRunning.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    // The sleep gives a second task time to start if the executor let tasks
                    // overlap.
                    Thread.sleep(5);
                    order.add(n);
                    if (n == 1) {
                        throw new IllegalStateException("task 1 fails");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                } finally {
                    running.decrementAndGet();
                }
            });
        }
        // Queued last, this countdown runs only after the four tasks, so the wait ends once all
        // have run; the 5-second limit bounds a hang.
        executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(0, 1, 2, 3), order);
        assertEquals(1, mostRunning.get());
    }
}
