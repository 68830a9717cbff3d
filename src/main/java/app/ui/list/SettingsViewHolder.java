/*
 * Holds the views of one settings row: the main text, sub text and icon views are looked up once,
 * the row is made focusable below Android O, and row clicks go to an InputCallback of kind 1.
 */
package app.ui.list;

import android.os.Build.VERSION_CODES;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemViewHolder;

import valnonix.apps.vd.R;

import util.Util;

public final class SettingsViewHolder extends ItemViewHolder {

  /**
   * Matches the view type 0 that DownloadAdapter returns for every row in mode 0.
   */
  public static final int ITEM_TYPE = 0;

  public final TextView mainText;
  public final TextView subText;
  public final ImageView icon;
  public final SettingsFragment fragment;

  public SettingsViewHolder(SettingsFragment fragment, View view) {
    super(view);
    this.fragment = fragment;
    if (Util.SDK_INT < VERSION_CODES.O) {
      view.setFocusable(true);
    }
    mainText = view.findViewById(R.id.exo_main_text);
    subText = view.findViewById(R.id.exo_sub_text);
    icon = view.findViewById(R.id.exo_icon);
    view.setOnClickListener(new InputCallback(1, this));
  }
}
