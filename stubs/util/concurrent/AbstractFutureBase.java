// Stand-in for a part of Guava.
package util.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once, by a value, a failure or cancellation; listeners run after that.
 */
public abstract class AbstractFutureBase implements ByteSource {
    public final int kind;
    public final Object lock = new Object();
    public boolean done;
    public boolean cancelled;
    public Object value;
    public Throwable failure;
    public final List<Object[]> listeners = new ArrayList<>();

    public AbstractFutureBase(final int kind) {
        this.kind = kind;
    }

    public AbstractFutureBase() {
        this(0);
    }

    public Object getTask() {
        return null;
    }

    public String describe() {
        return null;
    }

    public final boolean set(final Object value) {
        return complete(value, null, false);
    }

    public final boolean setException(final Throwable failure) {
        return complete(null, failure, false);
    }

    /**
     * The interrupt flag is ignored, so cancel(true) never interrupts the running task, unlike
     * Guava's AbstractFuture, which then calls interruptTask.
     */
    public final boolean markCancelled(final boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    private boolean complete(final Object value, final Throwable failure, final boolean cancel) {
        final List<Object[]> pending;
        synchronized (this.lock) {
            if (this.done) {
                return false;
            }
            this.done = true;
            this.value = value;
            this.failure = failure;
            this.cancelled = cancel;
            this.lock.notifyAll();
            pending = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        // An exception thrown by one executor stops the remaining listeners and reaches the
        // completing caller, while Guava catches and logs it for each listener.
        for (final Object[] entry : pending) {
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
        return true;
    }

    @Override
    public final void addListener(final Runnable listener, final Executor executor) {
        synchronized (this.lock) {
            if (!this.done) {
                this.listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        return markCancelled(mayInterruptIfRunning);
    }

    @Override
    public final boolean isCancelled() {
        synchronized (this.lock) {
            return this.cancelled;
        }
    }

    @Override
    public final boolean isDone() {
        synchronized (this.lock) {
            return this.done;
        }
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        synchronized (this.lock) {
            while (!this.done) {
                this.lock.wait();
            }
            return result();
        }
    }

    @Override
    public final Object get(final long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        final long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this.lock) {
            while (!this.done) {
                final long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this.lock, left);
            }
            return result();
        }
    }

    private Object result() throws ExecutionException {
        if (this.cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (this.failure != null) {
            throw new ExecutionException(this.failure);
        }
        return this.value;
    }
}
