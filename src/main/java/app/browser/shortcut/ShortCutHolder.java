/*
 * Base holder that looks up the icon, badge and title views shared by shortcut and action cells,
 * which both inflate one layout.
 */
package app.browser.shortcut;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemViewHolder;

import valnonix.apps.vd.R;

public abstract class ShortCutHolder extends ItemViewHolder {
   public final ImageView badge;
   public final ImageView icon;
   public final TextView title;

   public ShortCutHolder(View view) {
      super(view);
      this.icon = (ImageView)view.findViewById(R.id.shortCutIcon);
      this.badge = (ImageView)view.findViewById(R.id.shortCutBadge);
      this.title = (TextView)view.findViewById(R.id.shortCutTitle);
   }
}
