// Stand-in for a part of AndroidX Media3.
package util;

/**
 * Size of an output surface in pixels.
 */
public final class SurfaceSize {
    public int width;
    public int height;

    @Override
    public boolean equals(Object other) {
        return other instanceof SurfaceSize && ((SurfaceSize) other).width == this.width
                && ((SurfaceSize) other).height == this.height;
    }

    @Override
    public int hashCode() {
        return this.width * 31 + this.height;
    }
}
