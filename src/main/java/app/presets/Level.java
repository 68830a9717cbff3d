/*
 * Holds an int level; the two-argument constructor gives 1 for type 1, else 0.
 */
package app.presets;

public final class Level extends BaseLevel {

    public int level;

    public Level(int level) {
        this.level = level;
    }

    public Level(int type, int unused) {
        this(type != 1 ? 0 : 1);
    }
}
