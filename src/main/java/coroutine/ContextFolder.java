/*
 * Supplies the two-argument functions that folds over contexts use, with the kind field picking
 * the branch: 0 builds a display string, and any other value merges one element into an
 * accumulated context.
 */
package coroutine;

import checks.NullChecks;
import app.functions.BiFunction;

import runtime.AbstractLambda;

/**
 * Folding operations over context elements: {@link #JOIN} joins the element strings,
 * {@link #COMBINE} adds an element to a context, keeping any
 * {@link ContinuationInterceptor} as the outermost element.
 */
public final class ContextFolder extends AbstractLambda implements BiFunction {
	public static final ContextFolder JOIN = new ContextFolder(0);

	public static final ContextFolder COMBINE = new ContextFolder(1);

	public final int kind;

	public ContextFolder(int kind) {
		super(2);
		this.kind = kind;
	}

	@Override
	public final Object combine(Object p0, Object p1) {
		switch (kind) {
			case 0: {
				String acc = (String) p0;
				ContextElement element = (ContextElement) p1;
				NullChecks.requireParameter(acc, "acc");
				NullChecks.requireParameter(element, "element");
				// An empty accumulator yields only the element's text, so joining A and then B
				// gives "A" and then "A, B".
				return acc.length() == 0
						? element.toString()
						: acc + ", " + element;
			}
			default: {
				CoroutineContext acc = (CoroutineContext) p0;
				ContextElement element = (ContextElement) p1;
				CoroutineContext result = element;
				NullChecks.requireParameter(acc, "acc");
				NullChecks.requireParameter(result, "element");
				// Drops any element already stored under the same key, so the new element replaces
				// it rather than sitting beside it.
				CoroutineContext minusKey = acc.minusKey(element.getKey());
				EmptyContext empty = EmptyContext.INSTANCE;
				// Identity check against the singleton: when nothing else remains, the element
				// alone is the result.
				if (minusKey != empty) {
					ContinuationInterceptorKey interceptorKey = ContinuationInterceptorKey.INSTANCE;
					ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(interceptorKey);
					if (interceptor == null) {
						result = new CombinedContext(element, minusKey);
					} else {
						CoroutineContext left = minusKey.minusKey(interceptorKey);
						if (left == empty) {
							result = new CombinedContext(interceptor, result);
						} else {
							result = new CombinedContext(interceptor, new CombinedContext(element, left));
						}
					}
				}
				return result;
			}
		}
	}
}
