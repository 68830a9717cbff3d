// Stand-in for a part of Google Play services Tasks.
package taskapi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task completed once, by a result, an exception or cancellation; listeners (such as
 * config.remote.Callback kind 3, which counts a latch down) added before or after completion each
 * run once on their executor.
 */
public final class SettableTask implements TaskResult {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;
    public final List<Object[]> listeners = new ArrayList<>();

    public final void addListener(final Executor executor, final Runnable listener) {
        synchronized (this.lock) {
            if (!this.complete) {
                this.listeners.add(new Object[]{executor, listener});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            return this.complete && !this.canceled && this.exception == null;
        }
    }

    @Override
    public final Object getResult() {
        synchronized (this.lock) {
            if (!this.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (this.canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (this.exception != null) {
                // Plain RuntimeException here; Play services throws its subclass
                // RuntimeExecutionException.
                throw new RuntimeException(this.exception);
            }
            return this.result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    public final boolean trySetResult(final Object result) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
        }
        notifyListeners();
        return true;
    }

    public final void setResult(final Object result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public final void setException(final Exception exception) {
        // A null exception is accepted here and leaves the task successful. Play services throws
        // NullPointerException for null.
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.exception = exception;
        }
        notifyListeners();
    }

    private void notifyListeners() {
        final List<Object[]> pending;
        synchronized (this.lock) {
            pending = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (final Object[] entry : pending) {
            ((Executor) entry[0]).execute((Runnable) entry[1]);
        }
    }
}
