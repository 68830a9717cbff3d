/*
 * Receives a result through resumeWith and reports the context it belongs to.
 */
package coroutine;

public interface Continuation {
	CoroutineContext getContext();

	public void resumeWith(Object result);
}
