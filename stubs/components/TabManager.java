// Stand-in for a part of the Firebase component runtime.
package components;

import java.util.function.Supplier;

/**
 * A value made on first use by its factory and kept after that.
 */
public final class TabManager {
    private final Supplier<?> factory;
    private volatile Object value;

    public TabManager(Supplier<?> factory) {
        this.factory = factory;
    }

    public Object get() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = factory.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
