// Stand-in for a part of AndroidX Media3.
package app.media.selection;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.media.track.TrackOverride;

/**
 * The player's track selection: forced tracks by group, and the flags of text tracks that are
 * never picked on their own (3 turns subtitles off).
 */
public final class PlaybackState {
    public final Map<Object, TrackOverride> overrides;
    public final int ignoredTextSelectionFlags;

    public PlaybackState(PlaybackStateBuilder builder) {
        this.overrides = Collections.unmodifiableMap(new LinkedHashMap<>(builder.overrides));
        this.ignoredTextSelectionFlags = builder.ignoredTextSelectionFlags;
    }
}
