/*
 * Caches one row's icon, title and badge views, filled once by MenuAdapter.onCreateViewHolder.
 */
package app.mainmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemViewHolder;

public final class MenuViewHolder extends ItemViewHolder
{
    public ImageView icon;
    public TextView title;
    public TextView badge;
    public MenuViewHolder(View view) { super(view); }
}
