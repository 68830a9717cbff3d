// Stand-in for a part of AndroidX Media3.
package player.analytics;

/**
 * Collects playback statistics; lastLoadType is the data type of the latest load.
 */
public final class PlaybackStatsTracker {
    public int lastLoadType;
}
