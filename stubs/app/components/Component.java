// Stand-in for a part of the Kotlin runtime.
package app.components;

/**
 * A component the app builds and hands around as a value.
 */
public interface Component {
}
