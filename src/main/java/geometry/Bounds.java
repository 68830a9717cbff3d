/*
 * Immutable value type: the nested Position and Size only group the four ints, and Bounds itself
 * defines equality, hashing and text over them.
 */
package geometry;

/** A rectangle as a position (x, y) and a size (width, height); equal when all four are. */
public final class Bounds {
    public final Position position;
    public final Size size;

    public Bounds(int x, int y, int width, int height) {
        this.position = new Position(x, y);
        this.size = new Size(width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Bounds)) return false;
        Bounds b = (Bounds) o;
        return position.x == b.position.x && position.y == b.position.y
                && size.width == b.size.width && size.height == b.size.height;
    }

    @Override
    public int hashCode() {
        // Bounds(1, 2, 3, 4) hashes to ((1*31+2)*31+3)*31+4 = 31810; larger values wrap around in
        // int arithmetic.
        return ((position.x * 31 + position.y) * 31 + size.width) * 31 + size.height;
    }

    @Override
    public String toString() {
        // Bounds(1, 2, 3, 4) prints as Bounds(1, 2, 3x4).
        return "Bounds(" + position.x + ", " + position.y + ", " + size.width + "x" + size.height + ")";
    }

    /**
     * Has no equals of its own, so Bounds compares the fields rather than the parts.
     */
    public static final class Position {
        public final int x;
        public final int y;

        public Position(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public static final class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
