package lb;

/**
 * Marks the function interfaces (Transform, BiFunction, TriFunction, Supplier).
 */
public interface FunctionType {
}
