package playlist;

/**
 * The EXT-X-PLAYLIST-TYPE of a media playlist.
 */
public enum PlaylistType {
    VOD,
    EVENT
}
