package common;

import java.util.function.Supplier;

/**
 * Builds its object on the first get and keeps it.
 */
public final class LazyValue {
    private final Supplier<Object> factory;
    private Object value;

    public LazyValue(Supplier<Object> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (this.value == null) {
            this.value = this.factory.get();
        }
        return this.value;
    }
}
