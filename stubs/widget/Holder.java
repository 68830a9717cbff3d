// Stand-in for a part of the Firebase component runtime.
package widget;

import java.util.HashMap;
import java.util.Map;

/**
 * A container of values: looked up by type, or held in up to seven positional slots.
 */
public final class Holder {
    public final Map<Class, Object> registry = new HashMap<>();
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;

    public final Object lookup(final Class type) {
        return this.registry.get(type);
    }
}
