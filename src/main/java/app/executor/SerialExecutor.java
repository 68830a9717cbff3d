/*
 * Each task is wrapped as a DelegatingRunnable of type 0, which calls scheduleNext when the task
 * ends, even by throwing; A holds the task in flight.
 */
package app.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one at a time, in order, on the wrapped executor.
 */
public final class SerialExecutor implements Executor {

    public final Object a = new Object();
    public final ArrayDeque b = new ArrayDeque();
    public final Executor c;
    public Runnable A;

    public SerialExecutor(final ConfigurableExecutor executor) {
        this.c = executor;
    }

    @Override
    public final void execute(final Runnable runnable) {
        synchronized (this.a) {
            this.b.add(new DelegatingRunnable(this, 0, runnable));
            // Only an idle executor starts work here; otherwise the finishing task picks up the
            // next one.
            if (this.A == null) {
                this.scheduleNext();
            }
        }
    }

    public final void scheduleNext() {
        synchronized (this.a) {
            // poll returns null on an empty queue, which resets A so that the next execute
            // restarts the chain.
            if ((this.A = (Runnable) this.b.poll()) != null) {
                this.c.execute(this.A);
            }
        }
    }

}
