// Stand-in for a part of the AspectJ runtime.
package event;

import app.core.Describable;
import trace.MethodTrace;

/**
 * The fixed part of a traced event: its number, its kind (such as "method-execution"), the
 * signature and where it is.
 */
public final class EventData {
    public final int id;
    public final String kind;
    public final Describable signature;
    public final MethodTrace location;
    public final int flags;

    public EventData(int id, String kind, Describable signature, MethodTrace location, int flags) {
        this.id = id;
        this.kind = kind;
        this.signature = signature;
        this.location = location;
        this.flags = flags;
    }

    @Override
    public String toString() {
        // Prints the whole kind; AspectJ prints only its part after the last dash.
        return this.kind + "(" + this.signature + ")";
    }
}
