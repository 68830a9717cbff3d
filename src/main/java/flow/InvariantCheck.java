/*
 * Fold step that checks an emission's context against the collector's context. Each element is
 * looked up by its key in the collector's context; an identical element adds one to the count, and
 * a different one drops the count to Integer.MIN_VALUE. The job element gets a stricter check
 * instead: it must descend from the collector's job through scoped coroutines only, or an
 * IllegalStateException is thrown.
 */
package flow;

import app.functions.BiFunction;

import app.util.ActiveJob;
import app.util.ChildHandle;
import app.util.JobHandle;
import app.util.JobKey;

import app.util2.ScopedCoroutine;

import coroutine.ContextElement;
import coroutine.ContextKey;

import lambdas.Lambda;

public final class InvariantCheck extends Lambda implements BiFunction {

    public final OutputConfig collector;

    public InvariantCheck(OutputConfig collector) {
        super(2);
        this.collector = collector;
    }

    public Object combine(Object obj, Object obj2) {
        return invoke(((Number)obj).intValue(), (ContextElement)obj2);
    }

    /**
     * Example: three elements all identical to the collector's give 1, 2, 3; if the second differs
     * the results are 1, MIN_VALUE, MIN_VALUE+1, which stays far below any element count.
     */
    public final int invoke(int accumulator, ContextElement element) {
        ContextKey key = element.getKey();
        ContextElement collectorElement = this.collector.context.get(key);
        if (key == JobKey.KEY) {
            JobHandle collectorJob = (JobHandle) collectorElement;
            JobHandle emissionJob = (JobHandle) element;
            // Climb from the emitting job through scoped coroutines until the collector's job or a foreign job is found
            while (emissionJob != null) {
                if (emissionJob == collectorJob || !(emissionJob instanceof ScopedCoroutine)) {
                    break;
                }
                ActiveJob activeJob = (ActiveJob) emissionJob;
                // A missing parent handle ends the climb with null, which fails the comparison
                // below unless the collector has no job either.
                ChildHandle parentHandle = (ChildHandle) ActiveJob.childHandles.get(activeJob);
                if (parentHandle != null) {
                    emissionJob = parentHandle.getParent();
                    continue;
                }
                emissionJob = null;
            }
            if (emissionJob != collectorJob) {
                throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + emissionJob + ", expected child of " + collectorJob
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
            }
            // When the collector has no job, the emission's job must also have resolved to null,
            // and it adds nothing to the count.
            return collectorJob != null ? accumulator + 1 : accumulator;
        }
        if (element != collectorElement) {
            return Integer.MIN_VALUE;
        }
        return accumulator + 1;
    }
}
