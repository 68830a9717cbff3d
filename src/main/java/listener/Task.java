/*
 * Declares a single callback for work that waits until a queue runs.
 */
package listener;

/**
 * Work run when a pending queue is flushed.
 */
public interface Task {
    void runAll();
}
