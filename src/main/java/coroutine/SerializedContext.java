/*
 * Stores a context as an array of parts and rebuilds it on deserialization.
 */
package coroutine;

import java.io.Serializable;

/** Lightweight object used for serialization of {@link CoroutineContext}. */
public final class SerializedContext implements Serializable {

	public final CoroutineContext[] elements;

	public SerializedContext(CoroutineContext[] elements) {
		this.elements = elements;
	}

	private Object readResolve() {
		CoroutineContext result = EmptyContext.INSTANCE;
		// Starts from the empty context and adds each stored part with plus, so an empty array
		// yields EmptyContext.INSTANCE.
		for (CoroutineContext element : elements)
			result = result.plus(element);
		return result;
	}
}
