/*
 * Holds a final reference to an owner object, fixed at construction, for subclasses to use.
 */
package base;

/**
 * Base of the helpers that keep the object they work for.
 */
public class ObjectWrapper {
    public final Object owner;

    public ObjectWrapper(Object owner) {
        this.owner = owner;
    }
}
