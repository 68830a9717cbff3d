// Stand-in for a part of the Firebase component runtime.
package lookup;

import java.util.Set;

/**
 * Gives the components registered for a type.
 */
public interface ComponentLookup {
    Set setOf(Class type);
}
