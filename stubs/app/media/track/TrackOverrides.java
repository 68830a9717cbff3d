// Stand-in for a part of AndroidX Media3.
package app.media.track;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The track overrides chosen for the player of an activity, by track group.
 */
public final class TrackOverrides {
    public final Object owner;
    public final Map<Object, TrackOverride> overrides = new LinkedHashMap<>();

    public TrackOverrides(Object owner) {
        this.owner = owner;
    }
}
