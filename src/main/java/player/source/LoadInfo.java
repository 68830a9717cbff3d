package player.source;

/**
 * The queue position of a media load.
 */
public final class LoadInfo {
}
