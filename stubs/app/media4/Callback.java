// Stand-in for a part of AndroidX Media3 (DRM).
package app.media4;

/**
 * A callback invoked without arguments.
 */
public interface Callback {
    void invoke();
}
