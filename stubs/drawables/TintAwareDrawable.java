// Stand-in for a part of AndroidX Core.
package drawables;

/**
 * A drawable that applies tints itself, so it needs no wrapper for them.
 */
public interface TintAwareDrawable {
}
