// Stand-in for a part of Firebase Remote Config.
package h8;

import java.util.concurrent.Executor;

/**
 * Starts a chain of tasks from a stored config container's current value.
 */
public final class h_2 {
    public final o_2 current;

    public h_2(o_2 current) {
        this.current = current;
    }

    public final o_2 e(Executor executor, o_2.Continuation continuation) {
        return this.current.j(executor, continuation);
    }
}
