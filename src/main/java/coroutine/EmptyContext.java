/*
 * Context with no elements: get returns null, fold returns the initial value untouched, plus
 * returns the other context, and minusKey returns itself.
 */
package coroutine;

import java.io.Serializable;

import checks.NullChecks;
import app.functions.BiFunction;

public final class EmptyContext implements CoroutineContext, Serializable {
	public static final EmptyContext INSTANCE = new EmptyContext();

	public final ContextElement get(ContextKey key) {
		NullChecks.requireParameter(key, "key");
		return null;
	}

	public final Object fold(Object initial, BiFunction operation) {
		return initial;
	}

	public final CoroutineContext plus(CoroutineContext context) {
		NullChecks.requireParameter(context, "context");
		return context;
	}

	public final CoroutineContext minusKey(ContextKey key) {
		NullChecks.requireParameter(key, "key");
		return this;
	}

	public final int hashCode() {
		return 0;
	}

	public final String toString() {
		return "EmptyCoroutineContext";
	}

	/**
	 * Returning INSTANCE keeps a single empty context after deserialization, which the identity
	 * comparison in ContextFolder depends on.
	 */
	private Object readResolve() {
		return INSTANCE;
	}
}
