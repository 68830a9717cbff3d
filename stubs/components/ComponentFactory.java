// Stand-in for a part of the Firebase component runtime.
package components;

import lookup.ComponentLookup;

/**
 * Builds a component from the components it depends on.
 */
public interface ComponentFactory {
    Object create(ComponentLookup container);
}
