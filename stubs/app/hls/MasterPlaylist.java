// Stand-in for a part of an m3u8 playlist library.
package app.hls;

import java.util.List;

/**
 * The content of a master playlist.
 */
public final class MasterPlaylist {
    public final List variants;
    public final List iframeVariants;
    public final List renditions;
    public final List sessionData;

    public MasterPlaylist(List variants, List iframeVariants, List renditions, List sessionData) {
        this.variants = variants;
        this.iframeVariants = iframeVariants;
        this.renditions = renditions;
        this.sessionData = sessionData;
    }
}
