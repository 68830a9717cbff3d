// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * A suspended sender or receiver parked in a channel cell.
 */
public interface ContinuationWaiter {
}
