// Stand-in for a part of AndroidX Media3.
package player.source;

/**
 * The queue position of a media load.
 */
public final class LoadInfo {
}
