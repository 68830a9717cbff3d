// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * A job whose result is awaited by an AwaitContinuation.
 */
public class AwaitedJob extends ActiveJob {
    public AwaitedJob(final JobHandle parent) {
        super(parent);
    }
}
