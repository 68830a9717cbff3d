// Stand-in for a part of the Firebase component runtime.
package providers;

import java.util.ArrayList;

import app.events.Deferred;
import config.remote.ConfigCallback;

/**
 * A component that is set once it becomes available; callbacks registered before then are told
 * at that moment, later ones at once.
 */
public final class OptionalProvider implements Deferred {
    private final ArrayList<ConfigCallback> waiting = new ArrayList<>();
    private Object value;

    @Override
    public final synchronized Object get() {
        return this.value;
    }

    public final void whenAvailable(ConfigCallback callback) {
        Object current;
        synchronized (this) {
            current = this.value;
            if (current == null) {
                this.waiting.add(callback);
                return;
            }
        }
        callback.handle(this);
    }

    public final void set(Object value) {
        ArrayList<ConfigCallback> callbacks;
        synchronized (this) {
            this.value = value;
            callbacks = new ArrayList<>(this.waiting);
            this.waiting.clear();
        }
        for (ConfigCallback callback : callbacks) {
            callback.handle(this);
        }
    }
}
