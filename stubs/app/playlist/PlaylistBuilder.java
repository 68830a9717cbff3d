// Stand-in for a part of an m3u8 playlist library.
package app.playlist;

import java.util.List;

/**
 * Collects the lists of a master playlist; lists left unset stay null and are written as empty.
 */
public final class PlaylistBuilder {
    public final int kind;
    public List variants;
    public List iframeVariants;
    public List renditions;
    public List sessionData;

    public PlaylistBuilder(int kind) {
        this.kind = kind;
    }
}
