package player.analytics;

/**
 * The playback state at the moment of an analytics event.
 */
public final class EventSnapshot {
}
