/*
 * Used as a fold operation that copies each visited context element into a caller-supplied array,
 * at positions taken from a shared counter.
 */
package coroutine;

import checks.NullChecks;
import common.VoidResult;
import app.functions.BiFunction;

import runtime.AbstractLambda;
import runtime.IntCounter;

public final class ContextCollector extends AbstractLambda implements BiFunction {
	public final CoroutineContext[] elements;
	public final IntCounter cursor;

	public ContextCollector(CoroutineContext[] e, IntCounter i) {
		super(2);
		elements = e;
		cursor = i;
	}

	@Override
	public final Object combine(Object p0, Object p1) {
		VoidResult unused = (VoidResult) p0;
		ContextElement element = (ContextElement) p1;
		NullChecks.requireParameter(unused, "<anonymous parameter 0>");
		NullChecks.requireParameter(element, "element");
		// Post-increment means the first call writes slot 0 and leaves the counter at 1, so the
		// array needs a slot for every element or the write throws.
		int index = cursor.count++;
		elements[index] = element;
		return VoidResult.INSTANCE;
	}
}
