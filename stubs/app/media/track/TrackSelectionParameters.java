// Stand-in for a part of AndroidX Media3.
package app.media.track;

import java.util.HashMap;
import java.util.Map;

/** The player's track choices: the picked tracks per group and the track type they were set for. */
public final class TrackSelectionParameters {
    public final Map<TrackGroup, TrackSelectionOverride> overrides;
    public final int trackType;

    public TrackSelectionParameters(Map<TrackGroup, TrackSelectionOverride> overrides, int trackType) {
        this.overrides = overrides;
        this.trackType = trackType;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {
        private final HashMap<TrackGroup, TrackSelectionOverride> overrides;
        private int trackType;

        public Builder(TrackSelectionParameters from) {
            this.overrides = new HashMap<>(from.overrides);
            this.trackType = from.trackType;
        }

        /** A pick replaces the other picks of the same track type. */
        public Builder addOverride(TrackSelectionOverride override) {
            // Media3's addOverride keeps other groups of the same type; clearing them is what its
            // setOverrideForType does.
            overrides.values().removeIf(o -> o.group.type == override.group.type);
            overrides.put(override.group, override);
            return this;
        }

        public Builder setTrackType(int trackType) {
            this.trackType = trackType;
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(new HashMap<>(overrides), trackType);
        }
    }
}
