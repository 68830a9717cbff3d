// Stand-in for a part of AndroidX Core.
package geometry;

/**
 * Distances from the four edges of a window.
 */
public final class EdgeInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static EdgeInsets fromPlatform(android.graphics.Insets insets) {
        // Always a new object here; AndroidX Insets.of gives the shared NONE when all four are 0.
        return new EdgeInsets(insets.left, insets.top, insets.right, insets.bottom);
    }
}
