package queue;

/**
 * Work waiting in a queue to be run.
 */
public interface QueuedTask {
}
