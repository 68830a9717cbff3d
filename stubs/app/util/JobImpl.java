// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * A plain job, child of the given parent job or of none.
 */
public final class JobImpl extends ActiveJob {
    public JobImpl(final JobHandle parent) {
        super(parent);
    }
}
