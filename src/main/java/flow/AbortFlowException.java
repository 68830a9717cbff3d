/*
 * Cancellation exception that records the collector which ended a flow early.
 */
package flow;

import java.util.concurrent.CancellationException;

import collector.FlowCollector;

public final class AbortFlowException extends CancellationException {

    public final transient FlowCollector owner;

    public AbortFlowException(FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    /**
     * Skips capturing the call stack and leaves an empty trace, so each throw costs little.
     */
    public final Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
