// Stand-in for a part of AndroidX Media3 (HLS).
package hls;

import java.util.Collections;
import java.util.List;

/**
 * An HLS multivariant (master) playlist as the player's parser factory sees it: its variant urls.
 */
public final class MultivariantPlaylist {
    public static final MultivariantPlaylist EMPTY = new MultivariantPlaylist(Collections.emptyList());

    public final List<String> variantUrls;

    public MultivariantPlaylist(List<String> variantUrls) {
        this.variantUrls = variantUrls;
    }
}
