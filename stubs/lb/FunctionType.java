// Stand-in for a part of the Kotlin runtime.
package lb;

/**
 * Marks the function interfaces (Transform, BiFunction, TriFunction, Supplier).
 */
public interface FunctionType {
}
