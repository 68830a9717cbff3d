// Stand-in for a part of AndroidX Media3.
package util;

/**
 * An action run on a listener.
 */
public interface Event {
    void invoke(Object listener);
}
