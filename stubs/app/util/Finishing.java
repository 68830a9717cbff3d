// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * The state of a job that is completing: its first failure is the root cause.
 */
public final class Finishing implements Incomplete {
    public volatile Throwable rootCause;

    public Finishing(final Throwable rootCause) {
        this.rootCause = rootCause;
    }

    public final Throwable getRootCause() {
        return this.rootCause;
    }
}
