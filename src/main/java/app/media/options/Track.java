/*
 * properties starts empty and is filled by callers; the list reference itself never changes.
 */
package app.media.options;

import java.util.ArrayList;
import java.util.List;

/**
 * A track with its selectable properties.
 */
public final class Track {
    public final List<TrackSelectionProperties> properties = new ArrayList<>();
}
