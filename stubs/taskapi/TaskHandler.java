// Stand-in for a part of Google Play services Tasks.
package taskapi;

/**
 * Runs when a task completes, with that task.
 */
public interface TaskHandler {
    Object handle(TaskResult task);
}
