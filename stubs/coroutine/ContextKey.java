// Stand-in for a part of the Kotlin runtime.
package coroutine;

/**
 * The key an element is stored under in a context.
 */
public interface ContextKey {
}
