/*
 * Marks the context element that ContextFolder pulls ahead when combining contexts.
 */
package coroutine;

public interface ContinuationInterceptor extends ContextElement {
	int NONE = 0;
}
