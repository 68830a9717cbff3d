// Stand-in for a part of kotlinx.coroutines.
package collector;

import coroutine.Continuation;

/**
 * Receives the values a flow emits.
 */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
