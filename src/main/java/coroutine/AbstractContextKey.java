package coroutine;

import checks.NullChecks;
import app.functions.Transform;
import util.ElementTransform;

/**
 * Base class for a {@link ContextKey} that refers to a top-level key
 * and casts elements through a transformer.
 */
public abstract class AbstractContextKey implements ContextKey {
	public final Transform transformer;
	public final ContextKey topKey;

	/**
	 * Creates a new key with the specified {@code baseKey} and {@code transformer}.
	 *
	 * @param baseKey     the base (parent) key
	 * @param transformer type-transformation function
	 */
	public AbstractContextKey(ContextKey baseKey, ElementTransform transformer) {
		NullChecks.requireParameter(baseKey, "baseKey");
		this.transformer = transformer;
		// A chain of keys collapses to its root, so topKey is never an AbstractContextKey.
		this.topKey = (baseKey instanceof AbstractContextKey)
				? ((AbstractContextKey) baseKey).topKey
				: baseKey;
	}

	/**
	 * Casts the provided context element to this key type through the transformer.
	 *
	 * @param element a context element
	 * @return the transformed element
	 */
	public final ContextElement tryCast(ContextElement element) {
		NullChecks.requireParameter(element, "element");
		// A transformer result that is not a ContextElement throws ClassCastException here.
		return (ContextElement) transformer.apply(element);
	}
}
