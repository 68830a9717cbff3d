package mapping;

/**
 * A value that maps to itself.
 */
public final class MappedValue {
}
