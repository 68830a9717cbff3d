// Stand-in for a part of AndroidX Media3 (UI).
package app.ui.list;

import java.util.Map;

import app.media.track.TrackGroup;
import app.media.track.TrackSelectionOverride;
import app.media.track.TrackSelectionParameters;

/**
 * The track list of one type: mode 0 the video tracks with an "auto" first row, other modes a
 * list with a "none" first row (text tracks).
 */
public final class VideoTrackAdapter extends TrackListAdapter {
    public final int mode;
    public final SettingsFragment owner;
    public final int trackType;

    public VideoTrackAdapter(SettingsFragment owner, int mode, int trackType) {
        super(owner);
        this.owner = owner;
        this.mode = mode;
        this.trackType = trackType;
    }

    /** True when a track of this type was picked (no "auto" choice). */
    public boolean hasSelectionOverride(TrackSelectionParameters parameters) {
        for (Map.Entry<TrackGroup, TrackSelectionOverride> entry : parameters.overrides.entrySet()) {
            if (entry.getKey().type == trackType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(recycler.ItemViewHolder holder, int position) {
        bindTrackItem((TrackViewHolder) holder, position);
    }
}
