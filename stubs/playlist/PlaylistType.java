// Stand-in for a part of an m3u8 playlist library.
package playlist;

/**
 * The EXT-X-PLAYLIST-TYPE of a media playlist.
 */
public enum PlaylistType {
    VOD,
    EVENT
}
