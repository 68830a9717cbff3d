// Stand-in for a part of Google Play services Tasks.
package taskapi;

/**
 * The producer side of a SettableTask.
 */
public final class TaskSource {
    public final SettableTask task = new SettableTask();

    public final void setResult(final Object result) {
        this.task.setResult(result);
    }

    public final void setException(final Exception exception) {
        this.task.setException(exception);
    }

    public final boolean offerResult(final Object result) {
        return this.task.trySetResult(result);
    }
}
