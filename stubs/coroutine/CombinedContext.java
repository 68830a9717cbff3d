// Stand-in for a part of the Kotlin runtime.
package coroutine;

import app.functions.BiFunction;

/**
 * A context of two or more elements: the outermost element and the context left of it.
 */
public final class CombinedContext implements CoroutineContext {
    public final ContextElement element;
    public final CoroutineContext left;

    public CombinedContext(final ContextElement element, final CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public final ContextElement get(final ContextKey key) {
        CombinedContext current = this;
        while (true) {
            final ContextElement found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof CombinedContext)) {
                return current.left.get(key);
            }
            current = (CombinedContext) current.left;
        }
    }

    @Override
    public final Object fold(final Object initial, final BiFunction operation) {
        // Folds from the innermost element outwards.
        return operation.combine(this.left.fold(initial, operation), this.element);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? this : (CoroutineContext) context.fold(this, ContextFolder.COMBINE);
    }

    @Override
    public final CoroutineContext minusKey(final ContextKey key) {
        if (this.element.get(key) != null) {
            return this.left;
        }
        final CoroutineContext newLeft = this.left.minusKey(key);
        if (newLeft == this.left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? this.element : new CombinedContext(this.element, newLeft);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext)) {
            return false;
        }
        final CombinedContext that = (CombinedContext) other;
        return size() == that.size() && that.containsAll(this);
    }

    private int size() {
        int size = 2;
        CoroutineContext current = this.left;
        while (current instanceof CombinedContext) {
            current = ((CombinedContext) current).left;
            size++;
        }
        return size;
    }

    private boolean containsAll(final CombinedContext context) {
        CoroutineContext current = context;
        while (current instanceof CombinedContext) {
            final ContextElement element = ((CombinedContext) current).element;
            if (!element.equals(get(element.getKey()))) {
                return false;
            }
            current = ((CombinedContext) current).left;
        }
        final ContextElement last = (ContextElement) current;
        return last.equals(get(last.getKey()));
    }

    @Override
    public final int hashCode() {
        return this.left.hashCode() + this.element.hashCode();
    }

    @Override
    public final String toString() {
        return "[" + this.fold("", ContextFolder.JOIN) + "]";
    }
}
