// Stand-in for a part of Guava.
package util.concurrent;

import java.util.concurrent.Callable;

/**
 * Runs a callable once and completes with its value or its failure.
 */
public final class CallableTask extends AbstractTask {
    public final Callable callable;

    public CallableTask(final Callable callable) {
        this.callable = callable;
    }

    @Override
    public final void run() {
        if (isDone()) {
            return;
        }
        try {
            set(this.callable.call());
        } catch (Throwable t) {
            setException(t);
        }
    }

    @Override
    public final String describe() {
        return "task=[" + this.callable + "]";
    }
}
