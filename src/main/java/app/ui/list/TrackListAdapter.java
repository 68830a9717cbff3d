/*
 * Base list for a track picker: row 0 is a special auto or none entry, and each later row shows
 * one TrackOption from items. getItemCount returns zero when items is empty, so the special row
 * disappears too. bindTrackItem casts this to VideoTrackAdapter for row 0, so any subclass binding
 * that row must be one, and item clicks are routed to DialogClickListener kind 0.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import valnonix.apps.vd.R;

import app.media.track.Player;
import app.media.track.TrackGroup;
import app.media.track.TrackSelectionOverride;

public abstract class TrackListAdapter extends recycler.ItemAdapter {

  public final SettingsFragment fragment;
  public List items = new ArrayList();

  public TrackListAdapter(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final int getItemCount() {
    // Example: three options give four rows, and no options give none.
    return items.isEmpty() ? 0 : items.size() + 1;
  }

  @Override
  public final ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
    View view = inflater.inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
    return new TrackViewHolder(view);
  }

  public void bindTrackItem(TrackViewHolder holder, int position) {
    Player player = fragment.player;
    // Without a player the row stays as inflated, with no text, check state or listener.
    if (player == null) {
      return;
    }

    View view = holder.itemView;
    View check = holder.check;
    TextView label = holder.text;

    if (position == 0) {
      // first row: "auto" in mode 0, "none" otherwise
      VideoTrackAdapter adapter = (VideoTrackAdapter) this;
      switch (adapter.mode) {
        case 0:
          label.setText(R.string.exo_track_selection_auto);
          player = adapter.owner.player;
          // Row 0 reads the owner's player and shows its check only when hasSelectionOverride
          // finds no override in the current parameters.
          check.setVisibility(!adapter.hasSelectionOverride(player.getTrackSelectionParameters()) ? View.VISIBLE : View.INVISIBLE);
          view.setOnClickListener(new InputCallback(0, this));
          break;
        default:
          label.setText(R.string.exo_track_selection_none);
          // The none row is checked only when no option's trackSupported flag is set; the loop
          // stops at the first set flag.
          boolean haveSelection = false;
          int i = 0;
          while (true) {
            if (i >= adapter.items.size()) {
              break;
            }
            TrackOption option = (TrackOption) adapter.items.get(i);
            if (option.group.trackSupported[option.index]) {
              haveSelection = true;
              break;
            }
            i++;
          }
          check.setVisibility(haveSelection ? View.INVISIBLE : View.VISIBLE);

          view.setOnClickListener(new InputCallback(2, this));
          break;
      }
    } else {
      TrackOption option = (TrackOption) items.get(position - 1);
      TrackGroup trackGroup = option.group.group;
      TrackSelectionOverride override = player.getTrackSelectionParameters().overrides.get(trackGroup);
      // An option shows checked when its group has an override and the trackSupported flag for its
      // index is set.
      boolean selected = override != null && option.group.trackSupported[option.index];
      label.setText(option.label);
      check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

      // The click listener receives this adapter, the player, the group and the option, in the
      // order kind 0 casts them.
      DialogClickListener callback = new DialogClickListener(this, player, trackGroup, option, 0);
      view.setOnClickListener(callback);
    }
  }
}
