// Stand-in for a part of AndroidX Media3.
package analytics;

/**
 * Names the player that a component serves.
 */
public final class PlayerId {
    public final String name;

    public PlayerId(String name) {
        this.name = name;
    }
}
