package app.events;

/**
 * A component that may become available later.
 */
public interface Deferred {
    Object get();
}
