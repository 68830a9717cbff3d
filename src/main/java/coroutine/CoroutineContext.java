/*
 * Lookup, removal by key, joining and folding of contexts; EmptyContext and AbstractContextElement
 * implement it here.
 */
package coroutine;

import app.functions.BiFunction;

public interface CoroutineContext {
	CoroutineContext minusKey(ContextKey key);

	CoroutineContext plus(CoroutineContext ctxe);

	public ContextElement get(ContextKey k);

	public Object fold(Object caller, BiFunction operation);
}
