// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * The state of a job that failed or was cancelled.
 */
public class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(final Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
