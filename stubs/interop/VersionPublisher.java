// Stand-in for a part of the Firebase component runtime.
package interop;

import java.util.Set;

import app.interop.ObjectAdapter;

/**
 * Publishes the registered library versions.
 */
public final class VersionPublisher {
    public final Set entries;
    public final ObjectAdapter registrar;

    public VersionPublisher(Set entries, ObjectAdapter registrar) {
        this.entries = entries;
        this.registrar = registrar;
    }
}
