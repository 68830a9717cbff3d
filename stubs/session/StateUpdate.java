// Stand-in for a part of AndroidX Media3 (session).
package session;

/**
 * A change of the player state a controller asks for.
 */
public final class StateUpdate {
    public boolean playWhenReady;
}
