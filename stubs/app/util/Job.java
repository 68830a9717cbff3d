// Stand-in for a part of kotlinx.coroutines.
package app.util;

import coroutine.ContextElement;

/**
 * A cancellable piece of work in a coroutine context.
 */
public interface Job extends ContextElement {
    JobKey Key = JobKey.KEY;
}
