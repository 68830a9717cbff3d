package session;

/**
 * A change of the player state a controller asks for.
 */
public final class StateUpdate {
    public final boolean playWhenReady;

    public StateUpdate(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }
}
