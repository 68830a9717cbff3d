// Stand-in for a part of the Firebase component runtime.
package ta;

/**
 * An event handed to an EventListener: its type and the object it concerns.
 */
public final class Event {
    public final int type;
    public final Object payload;

    public Event(final int type, final Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
