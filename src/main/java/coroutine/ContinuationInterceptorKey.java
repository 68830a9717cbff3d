/*
 * Shared key under which ContextFolder looks up and removes the interceptor.
 */
package coroutine;

public final class ContinuationInterceptorKey implements ContextKey {
	public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
}
