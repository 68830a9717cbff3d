/*
 * Holds one track row's label and check views, found once per row; bindTrackItem toggles the
 * check's visibility to mark selection, and rows are made focusable below Android O.
 */
package app.ui.list;

import android.os.Build.VERSION_CODES;
import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

import valnonix.apps.vd.R;

import util.Util;

public final class TrackViewHolder extends ItemViewHolder {

  public final TextView text;

  public final View check;

  public TrackViewHolder(View view) {
    super(view);
    if (Util.SDK_INT < VERSION_CODES.O) {
      view.setFocusable(true);
    }
    text = view.findViewById(R.id.exo_text);
    check = view.findViewById(R.id.exo_check);
  }
}
