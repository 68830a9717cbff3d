// Stand-in for a part of Google Play services Tasks.
package h8;

import java.util.concurrent.Executor;

/**
 * A listener waiting for a task to complete, with the executor it is told on.
 */
public final class m_2 {
    /** Told with the completed task. */
    public interface Listener {
        void onComplete(o_2 task);
    }

    public final Executor executor;
    public final Listener listener;

    public m_2(Executor executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public m_2(Executor executor, lc.b_2 listener) {
        this(executor, listener::onComplete);
    }

    final void dispatch(o_2 task) {
        this.executor.execute(() -> this.listener.onComplete(task));
    }
}
