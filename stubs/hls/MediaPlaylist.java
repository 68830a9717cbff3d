// Stand-in for a part of AndroidX Media3 (HLS).
package hls;

/**
 * An HLS media playlist as the player's parser factory sees it: its text.
 */
public final class MediaPlaylist {
    public final String text;

    public MediaPlaylist(String text) {
        this.text = text;
    }
}
