// Stand-in for a part of AndroidX Media3.
package player.analytics;

/**
 * The playback state at the moment of an analytics event.
 */
public final class EventSnapshot {
}
