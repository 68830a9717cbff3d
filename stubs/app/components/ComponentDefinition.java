// Stand-in for a part of the Firebase component runtime.
package app.components;

import java.util.Collections;
import java.util.Set;

/**
 * A component of the app container: the interfaces it provides, what it depends on, when it is
 * made (0 lazily, 1 always eagerly, 2 eagerly in the default app), its kind and its factory.
 */
public final class ComponentDefinition {
    public final String name;
    public final Set providedInterfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final ComponentFactory factory;
    public final Set publishedEvents;

    public ComponentDefinition(String name, Set providedInterfaces, Set dependencies, int instantiation,
                               int type, ComponentFactory factory, Set publishedEvents) {
        this.name = name;
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }
}
