// Stand-in for a part of the Firebase component runtime.
package app.events;

/**
 * A component that may become available later.
 */
public interface Deferred {
    Object get();
}
