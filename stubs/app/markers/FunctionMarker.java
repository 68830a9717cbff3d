// Stand-in for a part of the Kotlin runtime.
package app.markers;

/**
 * Marks a type that stands for a function.
 */
public interface FunctionMarker {
}
