// Stand-in for a part of AndroidX Media3.
package app.media.selection;

import java.util.LinkedHashMap;
import java.util.Map;

import app.media.track.TrackOverride;

/**
 * Copy of a track selection that can be changed before it is built again.
 */
public final class PlaybackStateBuilder {
    public final Map<Object, TrackOverride> overrides = new LinkedHashMap<>();
    public int ignoredTextSelectionFlags;

    public PlaybackStateBuilder(PlaybackState state) {
        if (state != null) {
            this.overrides.putAll(state.overrides);
            this.ignoredTextSelectionFlags = state.ignoredTextSelectionFlags;
        }
    }

    public PlaybackStateBuilder addTrack(TrackOverride override) {
        this.overrides.put(override.trackGroup, override);
        return this;
    }
}
