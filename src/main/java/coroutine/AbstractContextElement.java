/*
 * Serves as a context holding a single element: getKey returns the key fixed at construction, and
 * fold applies the operation once to the initial value and this element. plus, get and minusKey
 * pass their work to helper methods, and plus first rejects a null context.
 */
package coroutine;

import com.google.android.gms.internal.ads.rq0;
import com.google.android.gms.internal.ads.wm1;

import checks.NullChecks;
import app.functions.BiFunction;

/**
 * Base class for coroutine context elements.
 */
public abstract class AbstractContextElement implements ContextElement {
	public final ContextKey key;

	/**
	 * Creates a new context element for the specified context {@code key}.
	 */
	public AbstractContextElement(ContextKey key) {
		this.key = key;
	}

	@Override
	public CoroutineContext minusKey(ContextKey key) {
		return wm1.L(this, key);
	}

	@Override
	public final ContextKey getKey() {
		return key;
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		NullChecks.requireParameter(context, "context");
		return rq0.D(this, context);
	}

	@Override
	public ContextElement get(ContextKey k) {
		return wm1.s(this, k);
	}

	@Override
	public final Object fold(Object initial, BiFunction operation) {
		return operation.combine(initial, this);
	}
}
