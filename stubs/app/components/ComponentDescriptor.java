// Stand-in for a part of the Kotlin runtime.
package app.components;

/**
 * A function object described by its number of arguments.
 */
public interface ComponentDescriptor {
}
