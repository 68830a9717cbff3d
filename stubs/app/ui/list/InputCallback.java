// Stand-in for a part of AndroidX Media3 (UI).
package app.ui.list;

import android.view.View;

import java.util.HashMap;

import app.media.track.Player;
import app.media.track.TrackGroup;
import app.media.track.TrackSelectionOverride;
import app.media.track.TrackSelectionParameters;

/**
 * Clicks of the player settings: kind 0 the "auto" row (the player picks the tracks of the type
 * again), 2 the "none" row (no track of the type), 1 a settings row (its panel opens).
 */
public final class InputCallback implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InputCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            SettingsViewHolder holder = (SettingsViewHolder) target;
            holder.fragment.onSettingsClicked(holder.getAdapterPosition());
            return;
        }
        VideoTrackAdapter adapter = (VideoTrackAdapter) target;
        Player player = adapter.owner.player;
        if (player == null || !player.isCommandAvailable(29)) {
            return;
        }
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        HashMap<TrackGroup, TrackSelectionOverride> overrides = new HashMap<>(parameters.overrides);
        overrides.keySet().removeIf(group -> group.type == adapter.trackType);
        player.setTrackSelectionParameters(new TrackSelectionParameters(overrides, adapter.trackType));
        if (adapter.owner.dialog != null) {
            adapter.owner.dialog.dismiss();
        }
    }
}
