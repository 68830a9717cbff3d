// Stand-in for a part of kotlinx.coroutines.
package flow;

import collector.FlowCollector;
import coroutine.CoroutineContext;

/**
 * A collector bound to the context it collects in; emissions must come from that context.
 */
public final class OutputConfig {
    public final FlowCollector collector;
    public final CoroutineContext context;

    public OutputConfig(final FlowCollector collector, final CoroutineContext context) {
        this.collector = collector;
        this.context = context;
    }
}
