package drawables;

/**
 * A drawable that draws another one it holds.
 */
public interface WrappedDrawable {
}
