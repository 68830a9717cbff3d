package app.markers;

/**
 * Marks a type that stands for a function.
 */
public interface FunctionMarker {
}
