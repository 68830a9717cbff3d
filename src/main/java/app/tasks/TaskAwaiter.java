/*
 * Blocks the calling thread until a task completes or a short timeout passes, then returns the
 * task's result or throws an exception that reflects its state.
 */
package app.tasks;

import android.os.Looper;

import com.google.android.gms.internal.ads.vq1;

import config.remote.Callback;

import taskapi.SettableTask;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TaskAwaiter {
    public static final ExecutorService executor = vq1.c("awaitEvenIfOnMainThread task continuation executor");

    public static Object await(SettableTask task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        // The latch is handed to a Callback run on executor; the wait below ends early only if
        // that callback counts it down.
        task.addListener(executor, new Callback(3, latch));
        // The main thread waits at most 3 seconds and others 4; the await result is ignored, and
        // the task's state decides what happens next.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            latch.await(3L, TimeUnit.SECONDS);
        } else {
            latch.await(4L, TimeUnit.SECONDS);
        }
        // Checked in order success, canceled, failed, with the failure wrapped in
        // IllegalStateException; a task still running when the wait ends gives TimeoutException.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        throw new TimeoutException();
    }
}
