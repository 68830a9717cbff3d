// Stand-in for a part of Google Play services Tasks.
package taskapi;

/**
 * A task's outcome as its listeners see it.
 */
public interface TaskResult {
    boolean isComplete();

    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
