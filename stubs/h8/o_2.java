// Stand-in for a part of Google Play services Tasks.
package h8;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A piece of asynchronous work that completes once with a result, an exception or a
 * cancellation; listeners queued before or after are each told once, on their executor.
 */
public final class o_2 {
    /** The next step of a chain, run with the completed task; its return value is the next task's result. */
    public interface Continuation {
        Object then(o_2 task) throws Exception;
    }

    /** The listeners waiting for completion. */
    public static final class Queue {
        private final ArrayDeque<m_2> waiting = new ArrayDeque<>();

        public final synchronized void n(m_2 listener) {
            this.waiting.add(listener);
        }

        final synchronized m_2 poll() {
            return this.waiting.poll();
        }
    }

    private final Object lock = new Object();
    public final Queue b = new Queue();
    /**
     * Only setResult and setException set this flag, so d can be true on a task that is not
     * complete; in Play services, cancelling completes the task and tells its listeners.
     */
    private boolean complete;
    /** Cancelled. */
    public volatile boolean d;
    private Object result;
    private Exception exception;

    public static o_2 forResult(Object result) {
        o_2 task = new o_2();
        task.setResult(result);
        return task;
    }

    public final boolean h() {
        synchronized (this.lock) {
            return this.complete;
        }
    }

    public final Exception f() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    /** The result; throws while incomplete, when cancelled, or wrapping the failure. */
    public final Object g() {
        synchronized (this.lock) {
            if (!this.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (this.d) {
                throw new CancellationException("Task is already canceled.");
            }
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            return this.result;
        }
    }

    public final void setResult(Object result) {
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
        }
        o();
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.exception = exception;
        }
        o();
    }

    /** Tells the queued listeners, once the task is complete. */
    public final void o() {
        if (!h()) {
            return;
        }
        for (m_2 listener = this.b.poll(); listener != null; listener = this.b.poll()) {
            listener.dispatch(this);
        }
    }

    /** Continues with the step on the executor, whatever the outcome; a failing step fails the next task. */
    public final o_2 j(Executor executor, Continuation continuation) {
        o_2 next = new o_2();
        this.b.n(new m_2(executor, task -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                // When the step calls g() on a failed task, next fails here with the
                // RuntimeException wrapper; Play services unwraps its own wrapper, so the next
                // task gets the original exception.
                next.setException(e);
            }
        }));
        o();
        return next;
    }

    /** Tells the listener the result on success. */
    public final o_2 c(Executor executor, e_2 listener) {
        this.b.n(new m_2(executor, task -> {
            if (!task.d && task.f() == null) {
                listener.c(task.result);
            }
        }));
        o();
        return this;
    }

    /** Tells the listener on cancellation. */
    public final o_2 b(Executor executor, d_2 listener) {
        this.b.n(new m_2(executor, task -> {
            if (task.d) {
                listener.j();
            }
        }));
        o();
        return this;
    }

    /** Tells the listener the exception on failure. */
    public final o_2 a(Executor executor, b_2 listener) {
        this.b.n(new m_2(executor, task -> {
            Exception failure = task.f();
            if (failure != null) {
                listener.n(failure);
            }
        }));
        o();
        return this;
    }
}
