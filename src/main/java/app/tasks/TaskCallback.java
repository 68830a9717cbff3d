/*
 * Passes a finished task's outcome to a TaskSource: kind 1 uses offerResult and puts a failure on
 * the source's pending task, and any other kind calls setResult or setException on the source
 * directly.
 */
package app.tasks;

import taskapi.SettableTask;
import taskapi.TaskHandler;
import taskapi.TaskResult;
import taskapi.TaskSource;

public final class TaskCallback implements TaskHandler {
    public final int kind;
    public final TaskSource listener;

    public TaskCallback(int kind, TaskSource listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object handle(TaskResult task) {
        Exception exception;
        // Arrow cases do not fall through, so kind 1 reaches only its own branch even though
        // default comes first.
        switch (kind) {
            default -> {
                if (task.isSuccessful()) {
                    listener.setResult(task.getResult());
                } else {
                    exception = task.getException();
                    // A task that failed without an exception forwards nothing, leaving the source
                    // unset.
                    if (exception != null) {
                        listener.setException(exception);
                    }
                }
            }
            case 1 -> {
                if (task.isSuccessful()) {
                    listener.offerResult(task.getResult());
                } else {
                    exception = task.getException();
                    if (exception != null) {
                        SettableTask pendingTask = listener.task;
                        pendingTask.setException(exception);
                    }
                }
            }
        }
        // The return value carries nothing; the outcome reaches callers only through listener.
        return null;
    }
}
