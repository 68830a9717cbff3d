package coroutine;

/** Coroutine context element. */
public interface ContextElement extends CoroutineContext {
	/** The context key. Defined for all context elements. */
	public ContextKey getKey();
}
