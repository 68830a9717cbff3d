/*
 * State holder contract in which current returns the latest state and update takes a new one.
 */
package c5;

/**
 * Keeps a network state and pushes it to its listeners when told to.
 */
public interface NetworkMonitor {
    Object current();

    void update(Object state);
}
