/*
 * Declares a single callback that runs when a watched value changes.
 */
package listener;

/**
 * Told that something it watches changed.
 */
public interface Listener {
    void dispatchEvent();
}
