// Stand-in for a part of AndroidX Core.
package drawables;

/**
 * A drawable that draws another one it holds.
 */
public interface WrappedDrawable {
}
